package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.k0_2;

/**
 * Changes only 'unread' rows to 'read'; all other states stay unchanged.
 */
class MarkAllReadQuery extends k0_2 {
    public MarkAllReadQuery(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        String query = "UPDATE alarm SET state = 'read' WHERE state == 'unread'";
        return query;
    }
}
