package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Deletes by type code. A NULL bound here matches no rows.
 */
class ConditionalPushDeleteByTypeStatement extends k0_2 {
  public ConditionalPushDeleteByTypeStatement(final b0_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM push_condition WHERE type = ?";
    return query;
  }
}
