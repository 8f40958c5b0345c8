/*
 * Holds the statement deleting every alarm whose type text equals the bound value; a NULL binding
 * matches no rows.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByTypeQuery extends SharedSQLiteStatement {
    public DeleteByTypeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM alarm WHERE type = ?";
    }
}
