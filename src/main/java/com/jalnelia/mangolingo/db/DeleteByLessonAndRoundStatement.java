package com.jalnelia.mangolingo.db;

import room.AlreadyUserCancelAction;
import app.data.SharedStatement;

/**
 * Parameter 1 is lesson_id and 2 is round; deleteProblems binds them in that order.
 */
class DeleteByLessonAndRoundStatement extends SharedStatement {
    public DeleteByLessonAndRoundStatement(AlreadyUserCancelAction __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM problem_cache WHERE lesson_id = ? AND round = ?";
        return _query;
    }
}
