package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.AlarmTable;

import app.data.b0_2;
import app.data.n_2;

import l1.f_2;

/**
 * Deletes the alarm row whose id equals the given AlarmTable's id; all other fields are ignored.
 */
class AlarmDeleteAdapter extends n_2 {
    public AlarmDeleteAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `alarm` WHERE `id` = ?";
    }

    @Override
    public void d(f_2 stmt, Object obj) {
        stmt.j(1, ((AlarmTable) obj).getId());
    }
}
