/*
 * Shared statement that empties user_subscribe. It has no placeholders, so nothing is bound before
 * it runs.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserSubscribeDao_Impl$2 extends SharedSQLiteStatement {
      public UserSubscribeDao_Impl$2(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM user_subscribe";
        return _query;
      }
    }
