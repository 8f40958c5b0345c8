package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Deletes by id. The single placeholder is bound by deleteSelleNo before execution.
 */
class ConditionalPushDeleteByIdStatement extends k0_2 {
  public ConditionalPushDeleteByIdStatement(final b0_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM push_condition WHERE id = ?";
    return query;
  }
}
