package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Statement text for clearing the certification table. It has no WHERE clause, so every row goes.
 */
class CertificationDeleteAllStatement extends k0_2 {
  public CertificationDeleteAllStatement(final b0_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM `certification`";
    return query;
  }
}
