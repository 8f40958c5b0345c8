/*
 * Binds a real-name change for the user update adapter: the row with the given id gets the new
 * real_name. A constraint failure aborts the statement.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

class UserDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
    public UserDao_Impl$3(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`real_name` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserRealName value = (UserRealName) item;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getRealName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getRealName());
        }
        // The id is bound to both the SET slot and the WHERE slot, leaving the key unchanged. A
        // null id updates nothing, since id = NULL never holds.
        if (value.getId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getId());
        }
    }
}
