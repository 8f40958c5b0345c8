package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Statement text for clearing push_condition. It has no WHERE clause, so every row goes.
 */
class ConditionalPushDeleteAllStatement extends k0_2 {
  public ConditionalPushDeleteAllStatement(final b0_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM push_condition";
    return query;
  }
}
