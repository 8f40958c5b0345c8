/*
 * Holds a shared statement that deletes proceeding_lesson rows matching type, item id and round,
 * plus a nested twin aimed at proceeding_lesson_timestamp. Both take the three arguments in that
 * same order.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
class DeleteByTypeItemRoundStatement extends SharedSQLiteStatement {
    public DeleteByTypeItemRoundStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Arguments bind in placeholder order: 1 is the type column text, 2 is item_id and 3 is
        // round.
        return "DELETE FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
    }

    /** The same delete on proceeding_lesson_timestamp. */
    static class ProceedingLessonTimestamp extends SharedSQLiteStatement {
        public ProceedingLessonTimestamp(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM proceeding_lesson_timestamp WHERE type = ? AND item_id = ? AND round = ?";
        }
    }
}
