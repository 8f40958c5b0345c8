/*
 * Binds a level snapshot into a ten-column insert-or-replace. The values are the updated_at text,
 * an init test count, four level strings and four point totals, one of each for v, g, s and l.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserLevelTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class UserLevelDao_Impl$1 extends EntityInsertionAdapter {
    public UserLevelDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user_level_table` (`updated_at`,`init_test_count`,`level_v`,`level_g`,`level_s`,`level_l`,`point_v`,`point_g`,`point_s`,`point_l`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserLevelTable value = (UserLevelTable) item;
        // The nullable strings (updated_at and the four level columns) bind NULL when absent. The
        // count and the points always bind as longs.
        if (value.getUpdatedAt() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUpdatedAt());
        }
        // The count sits at parameter 2, between text columns, so each index must follow the
        // column list exactly. For example, the v level goes to 3 and the v point goes to 7.
        statement.bindLong(2, value.getInitTestCount());
        if (value.getVLevel() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getVLevel());
        }
        if (value.getGLevel() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getGLevel());
        }
        if (value.getSLevel() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getSLevel());
        }
        if (value.getLLevel() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getLLevel());
        }
        statement.bindLong(7, value.getVPoint());
        statement.bindLong(8, value.getGPoint());
        statement.bindLong(9, value.getSPoint());
        statement.bindLong(10, value.getLPoint());
    }
}
