/*
 * Supplies the fixed SQL for a reusable Room statement that removes every row from the user_topic
 * table, taking no arguments.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteUserTopicStatement extends SharedSQLiteStatement {
    public DeleteUserTopicStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_topic";
    }
}
