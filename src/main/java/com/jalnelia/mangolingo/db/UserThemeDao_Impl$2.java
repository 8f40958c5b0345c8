/*
 * Update adapter for user_theme. It rewrites a row's two theme columns, finding the row by the
 * entity's id.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserThemeTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

class UserThemeDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
      public UserThemeDao_Impl$2(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        // The id is both set and matched, and both values come from getId, so the key never
        // changes. OR ABORT stops the statement on a constraint error, and an id with no stored
        // row updates nothing.
        return "UPDATE OR ABORT `user_theme` SET `id` = ?,`current_theme_id` = ?,`next_theme_id` = ? WHERE `id` = ?";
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
        // Placeholder 4 is the WHERE id. With an id of 7, slots 1 and 4 both get 7, so SET id = 7
        // leaves the key as it was.
        statement.bindLong(4, value.getId());
      }
    }
