/*
 * Supplies the SQL that empties certification_notify. CertificationNotifyDao_Impl acquires this
 * shared statement, runs it inside a transaction and releases it.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CertificationNotifyDeleteAllStatement extends SharedSQLiteStatement {
  public CertificationNotifyDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `certification_notify`";
  }
}
