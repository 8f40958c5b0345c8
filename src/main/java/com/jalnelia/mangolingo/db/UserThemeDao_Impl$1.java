package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserThemeTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

/**
 * Insert for user_theme that replaces the row on a key conflict, as UserThemeDao.insert declares.
 */
class UserThemeDao_Impl$1 extends EntityInsertionAdapter {
      public UserThemeDao_Impl$1(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns it. A nonzero id is inserted
        // as is and replaces the row that already holds it.
        return "INSERT OR REPLACE INTO `user_theme` (`id`,`current_theme_id`,`next_theme_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserThemeTable value = (UserThemeTable) entity;
        statement.bindLong(1, value.getId());
        if (value.getCurrentThemeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getCurrentThemeId());
        }
        if (value.getNextThemeId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getNextThemeId());
        }
      }
    }
