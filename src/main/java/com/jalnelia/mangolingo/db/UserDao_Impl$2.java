/*
 * Binds an email-change object for the user update adapter: the row with the given id gets the new
 * email. A constraint failure aborts the statement.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

class UserDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    public UserDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`email` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserEmail value = (UserEmail) item;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getEmail() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getEmail());
        }
        // The id fills both the SET slot and the WHERE slot, so the key is rewritten to itself. A
        // null id matches no row, because id = NULL is never true.
        if (value.getId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getId());
        }
    }
}
