/*
 * Shared delete statement used by the attendance DAO's deleteByDate. It removes every row whose
 * date text sorts strictly before the one bound parameter.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserAttendanceDao_Impl$2 extends SharedSQLiteStatement {
    public UserAttendanceDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_attendance WHERE date < ?";
    }
}
