/*
 * SQL behind ProblemCacheDao_Impl.deleteProblems, removing the rows of one lesson and round. The
 * caller binds lesson_id at index 1 and round at index 2.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByLessonAndRoundStatement extends SharedSQLiteStatement {
    public DeleteByLessonAndRoundStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM problem_cache WHERE lesson_id = ? AND round = ?";
    }
}
