/*
 * Defines the shared SQL statement that deletes every row of the theme_pattern table, reused by
 * the DAO's delete-all call.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllThemePatternsStatement extends SharedSQLiteStatement {
  public DeleteAllThemePatternsStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `theme_pattern`";
  }
}
