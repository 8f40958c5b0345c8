/*
 * Binds one attendance entity into the four-parameter insert that the attendance DAO runs for each
 * element of its array. A row that collides with an existing unique key replaces that row instead
 * of failing the write.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserAttendanceTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class UserAttendanceDao_Impl$1 extends EntityInsertionAdapter {
    public UserAttendanceDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user_attendance` (`date`,`day_of_week`,`streak`,`status`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserAttendanceTable value = (UserAttendanceTable) item;
        // A null date is written as SQL NULL. The three int fields go through bindLong, which
        // widens them without loss.
        if (value.getDate() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getDate());
        }
        statement.bindLong(2, value.getDayOfWeek());
        statement.bindLong(3, value.getStreak());
        statement.bindLong(4, value.getStatus());
    }
}
