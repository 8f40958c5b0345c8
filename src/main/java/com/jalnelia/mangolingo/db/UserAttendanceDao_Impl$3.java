/*
 * Shared statement with no parameters that empties the attendance table; the DAO acquires it, runs
 * it inside a transaction and releases it.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserAttendanceDao_Impl$3 extends SharedSQLiteStatement {
    public UserAttendanceDao_Impl$3(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_attendance";
    }
}
