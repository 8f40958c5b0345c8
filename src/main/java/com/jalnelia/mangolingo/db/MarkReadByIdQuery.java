/*
 * Holds the statement that sets the alarm with the bound id to 'read', whatever its current state,
 * including 'disabled'.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkReadByIdQuery extends SharedSQLiteStatement {
    public MarkReadByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE alarm SET state = 'read' WHERE id = ?";
    }
}
