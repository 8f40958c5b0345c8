/*
 * Binds a user entity into a five-column insert used by insertUser. A row conflicting on a unique
 * key is replaced rather than aborting the write.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class UserDao_Impl$1 extends EntityInsertionAdapter {
    public UserDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`nickname`,`session_token`,`email`,`real_name`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserTable value = (UserTable) item;
        // Each of the five string fields is checked for null and written as SQL NULL when missing,
        // so an entity that has only an id still stores. Parameter positions must match the column
        // order in the query: id 1, nickname 2, session_token 3, email 4, real_name 5.
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getNickname() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getNickname());
        }
        if (value.getSessionToken() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getSessionToken());
        }
        if (value.getEmail() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getEmail());
        }
        if (value.getRealName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getRealName());
        }
    }
}
