package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Statement text for clearing certification_notify. It has no WHERE clause, so all rows are
 * removed.
 */
class CertificationNotifyDeleteAllStatement extends k0_2 {
  public CertificationNotifyDeleteAllStatement(final b0_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM `certification_notify`";
    return query;
  }
}
