/*
 * Holds fixed DELETE statements for Room's SharedSQLiteStatement, which compiles each query once
 * and hands the compiled statement out through acquire and release. The outer class clears
 * problem_cache and the nested classes clear two other tables. None of these statements take
 * arguments.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // There is no WHERE clause, so one execution removes every row.
        // ProblemCacheDao_Impl.deleteAll runs it inside a transaction.
        return "DELETE FROM problem_cache";
    }

    /** Empties proceeding_lesson. */
    static class ProceedingLesson extends SharedSQLiteStatement {
        public ProceedingLesson(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM proceeding_lesson";
        }
    }

    /** Empties proceeding_lesson_timestamp. */
    static class ProceedingLessonTimestamp extends SharedSQLiteStatement {
        public ProceedingLessonTimestamp(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM proceeding_lesson_timestamp";
        }
    }
}
