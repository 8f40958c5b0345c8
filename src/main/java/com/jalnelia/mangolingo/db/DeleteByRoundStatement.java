/*
 * Holds the compiled SQL that deletes every proceeding_lesson row of one round, with the round
 * bound as its only argument.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
class DeleteByRoundStatement extends SharedSQLiteStatement {
    public DeleteByRoundStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM proceeding_lesson WHERE round = ?";
    }
}
