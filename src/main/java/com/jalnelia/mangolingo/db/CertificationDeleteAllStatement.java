/*
 * Supplies the SQL that empties the certification table. CertificationDao_Impl acquires this
 * statement, runs it and releases it.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CertificationDeleteAllStatement extends SharedSQLiteStatement {
  public CertificationDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `certification`";
  }
}
