package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Sets state to 'read' for one id, whatever its current state.
 */
class MarkReadByIdQuery extends k0_2 {
    public MarkReadByIdQuery(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        String query = "UPDATE alarm SET state = 'read' WHERE id = ?";
        return query;
    }
}
