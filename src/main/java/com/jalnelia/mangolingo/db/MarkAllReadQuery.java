/*
 * Holds the statement that moves every 'unread' alarm to 'read'; rows in any other state, such as
 * 'disabled', keep their state.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkAllReadQuery extends SharedSQLiteStatement {
    public MarkAllReadQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE alarm SET state = 'read' WHERE state == 'unread'";
    }
}
