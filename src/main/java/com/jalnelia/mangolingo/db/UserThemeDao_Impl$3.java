/*
 * Shared statement that removes every row of user_theme. It has no placeholders, so callers bind
 * nothing before executing it.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserThemeDao_Impl$3 extends SharedSQLiteStatement {
      public UserThemeDao_Impl$3(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM `user_theme`";
        return _query;
      }
    }
