/*
 * Shared parameterless statement that deletes every user row; the user DAO acquires and releases
 * it around each deleteAll call.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserDao_Impl$4 extends SharedSQLiteStatement {
    public UserDao_Impl$4(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user";
    }
}
