package com.jalnelia.mangolingo.db;

import room.AlreadyUserCancelAction;
import app.data.SharedStatement;

/**
 * Has no WHERE clause, so every row of problem_cache is removed regardless of lesson.
 */
class DeleteAllStatement extends SharedStatement {
    public DeleteAllStatement(AlreadyUserCancelAction __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM problem_cache";
        return _query;
    }
}
