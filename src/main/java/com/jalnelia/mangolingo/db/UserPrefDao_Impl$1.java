/*
 * Room insertion adapter for the user_pref table. It supplies an INSERT OR REPLACE statement and
 * binds one UserPrefTable's six fields to its placeholders in column order, writing each null
 * string as SQL NULL.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserPrefTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class UserPrefDao_Impl$1 extends EntityInsertionAdapter {
      public UserPrefDao_Impl$1(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        // nullif writes an entity whose id is 0 with a NULL id instead of 0. A nonzero id that
        // matches a stored row makes OR REPLACE replace that row.
        return "INSERT OR REPLACE INTO `user_pref` (`id`,`user_id`,`pref_name`,`pref_key`,`pref_type`,`pref_value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserPrefTable value = (UserPrefTable) entity;
        // The id is bound unchanged; the nullif in the query handles the 0 case.
        statement.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getPrefName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrefName());
        }
        if (value.getPrefKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPrefKey());
        }
        if (value.getPrefType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPrefType());
        }
        if (value.getPrefValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPrefValue());
        }
      }
    }
