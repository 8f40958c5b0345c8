/*
 * Deletes one alarm row by id: bind takes the AlarmTable handed to Room and binds only getId(), so
 * no other field of the object affects which row is removed.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.AlarmTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

class AlarmDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public AlarmDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `alarm` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object obj) {
        stmt.bindLong(1, ((AlarmTable) obj).getId());
    }
}
