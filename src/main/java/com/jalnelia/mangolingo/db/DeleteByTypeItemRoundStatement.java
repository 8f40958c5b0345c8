package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

@SuppressWarnings("deprecation")
class DeleteByTypeItemRoundStatement extends k0_2 {
    public DeleteByTypeItemRoundStatement(b0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Placeholders are bound as type, item_id, round, in this order.
        final String query = "DELETE FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
        return query;
    }
}
