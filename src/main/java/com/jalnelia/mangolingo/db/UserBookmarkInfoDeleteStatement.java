/*
 * Shared statement that empties user_bookmark_info. deleteAll acquires it for each run and then
 * releases it so it can be reused.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserBookmarkInfoDeleteStatement extends SharedSQLiteStatement {
  public UserBookmarkInfoDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_bookmark_info";
  }
}
