package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Deletes every alarm row; the statement has no placeholders to bind.
 */
class DeleteAllQuery extends k0_2 {
    public DeleteAllQuery(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM alarm";
    }
}
