/*
 * Supplies the SQL for a reusable Room statement that removes the user_topic rows matching one
 * topic_id, which the caller binds at index 1.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteUserTopicByIdStatement extends SharedSQLiteStatement {
    public DeleteUserTopicByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_topic WHERE topic_id = ?";
    }
}
