/*
 * Room insertion adapter for user_subscribe. It binds one UserSubscribeTable into an INSERT OR
 * REPLACE whose six placeholders follow column order, starting with user_id.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserSubscribeTable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class UserSubscribeDao_Impl$1 extends EntityInsertionAdapter {
      public UserSubscribeDao_Impl$1(RoomDatabase __db) { super(__db); }

      @Override
      public final String createQuery() {
        // No column uses nullif, so every value, user_id included, is written as given. If the new
        // row conflicts with a stored one on a unique key, OR REPLACE removes the stored row
        // before inserting.
        return "INSERT OR REPLACE INTO `user_subscribe` (`user_id`,`type`,`product_id`,`end_timestamp_ms`,`payment_state`,`auto_renewing`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserSubscribeTable value = (UserSubscribeTable) entity;
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        if (value.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProductId());
        }
        statement.bindLong(4, value.getEndTimeStampMs());
        statement.bindLong(5, value.getPaymentState());
        final int _tmp;
        // SQLite has no boolean type, so auto_renewing is stored as 1 for true and 0 for false.
        // findByUserId reads any nonzero value back as true.
        _tmp = value.getAutoRenewing() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    }
