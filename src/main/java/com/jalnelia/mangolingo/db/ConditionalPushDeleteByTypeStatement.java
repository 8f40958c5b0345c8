/*
 * Holds the SQL for deleting by type. deletePushConditionsByType binds the type's converted code
 * to the single placeholder before each run.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ConditionalPushDeleteByTypeStatement extends SharedSQLiteStatement {
  public ConditionalPushDeleteByTypeStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM push_condition WHERE type = ?";
  }
}
