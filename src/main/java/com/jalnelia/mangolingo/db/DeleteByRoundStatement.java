package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

@SuppressWarnings("deprecation")
class DeleteByRoundStatement extends k0_2 {
    public DeleteByRoundStatement(b0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every row of the round, whatever its type or item.
        final String query = "DELETE FROM proceeding_lesson WHERE round = ?";
        return query;
    }
}
