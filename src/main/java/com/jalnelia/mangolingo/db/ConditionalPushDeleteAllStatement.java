/*
 * Supplies the SQL that removes every push_condition row. The statement object is shared through
 * SharedSQLiteStatement's acquire and release.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ConditionalPushDeleteAllStatement extends SharedSQLiteStatement {
  public ConditionalPushDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM push_condition";
  }
}
