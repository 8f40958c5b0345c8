/*
 * Supplies the fixed SQL for a reusable Room statement that removes every row from the
 * popular_topic table, with no arguments to bind.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeletePopularTopicStatement extends SharedSQLiteStatement {
    public DeletePopularTopicStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM popular_topic";
    }
}
