package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

@SuppressWarnings("deprecation")
class DeleteAllStatement extends k0_2 {
    public DeleteAllStatement(b0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in the table goes.
        final String query = "DELETE FROM proceeding_lesson";
        return query;
    }
}
