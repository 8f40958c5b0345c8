/*
 * Parameterless shared statement that deletes every row of user_level_table, acquired and released
 * by deleteAll.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserLevelDao_Impl$2 extends SharedSQLiteStatement {
    public UserLevelDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_level_table";
    }
}
