package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Sets state to 'disabled' for one id, whatever its current state.
 */
class DisableByIdQuery extends k0_2 {
    public DisableByIdQuery(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        String query = "UPDATE alarm SET state = 'disabled' WHERE id = ?";
        return query;
    }
}
