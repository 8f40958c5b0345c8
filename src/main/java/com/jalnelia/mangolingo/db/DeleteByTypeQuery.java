package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Deletes every alarm of the bound type; a NULL binding deletes nothing.
 */
class DeleteByTypeQuery extends k0_2 {
    public DeleteByTypeQuery(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM alarm WHERE type = ?";
    }
}
