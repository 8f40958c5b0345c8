package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * There is no WHERE clause, so every user_bookmark_info row is deleted.
 */
class UserBookmarkInfoDeleteStatement extends k0_2 {
  public UserBookmarkInfoDeleteStatement(b0_2 database) {
    super(database);
  }

  @Override
  public String b() {
    final String query = "DELETE FROM user_bookmark_info";
    return query;
  }
}
