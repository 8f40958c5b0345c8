/*
 * Holds the statement that sets the state of the alarm with the bound id to 'disabled' and leaves
 * its other columns unchanged.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DisableByIdQuery extends SharedSQLiteStatement {
    public DisableByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE alarm SET state = 'disabled' WHERE id = ?";
    }
}
