/*
 * Shared statement that deletes every user_pref row whose user_id equals the bound value. A NULL
 * binding matches no row, because NULL = NULL is not true in SQL.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserPrefDao_Impl$2 extends SharedSQLiteStatement {
      public UserPrefDao_Impl$2(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM user_pref WHERE user_id = ?";
        return _query;
      }
    }
