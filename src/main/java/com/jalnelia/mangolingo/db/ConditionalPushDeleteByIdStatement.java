package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes by id. The single placeholder is bound by deleteSelleNo before execution.
 */
class ConditionalPushDeleteByIdStatement extends SharedSQLiteStatement {
  public ConditionalPushDeleteByIdStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM push_condition WHERE id = ?";
  }
}
