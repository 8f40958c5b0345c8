/*
 * Room implementation of the user preference DAO. Each operation is a Callable run by
 * CoroutinesRoom.execute, so the caller suspends while the database work happens. Writes go
 * through two adapters created once in the constructor, each wrapped in begin,
 * setTransactionSuccessful and end, so an exception rolls the change back. The read binds its user
 * id into a pooled RoomSQLiteQuery before execution, maps every cursor row to a UserPrefTable, and
 * closes the cursor and releases the query even when mapping throws.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.user.UserPrefTable;

import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserPrefDao_Impl extends UserPrefDao {
  public final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every insertAll call.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserPrefTable;

  /**
   * Holds the compiled DELETE by user_id. Each acquire must be paired with a release so the
   * statement can be reused.
   */
  public final SharedSQLiteStatement __deleteAdapterOfUserPrefTable;

  public UserPrefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPrefTable = new UserPrefDao_Impl$1(__db);
    this.__deleteAdapterOfUserPrefTable = new UserPrefDao_Impl$2(__db);
  }

  @Override
  public Object insertAll(final UserPrefTable[] userPrefs,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a write in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All array elements go in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
        // call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPrefTable.insert(userPrefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByUserId(final String userId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The user id is bound on every call because the acquired statement may be the same object
        // used by the previous call.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfUserPrefTable.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction, even when the delete throws, so the shared
          // statement is returned for the next call.
          __deleteAdapterOfUserPrefTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllByUserId(final String userId, Continuation<? super List<UserPrefTable>> $completion) {
    final String _sql = "SELECT * FROM user_pref WHERE user_id = ?";
    // One argument slot is reserved, matching the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserPrefTable>>() {
      @Override
      public List<UserPrefTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of letting a wrong field be read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfPrefName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
          final int _cursorIndexOfPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_key");
          final int _cursorIndexOfPrefType = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_type");
          final int _cursorIndexOfPrefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_value");
          // The list is sized to the row count up front. An empty result gives an empty list, not
          // null.
          final List<UserPrefTable> _result = new ArrayList<UserPrefTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserPrefTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            // Each text column is checked for NULL first, so a missing value becomes null without
            // calling getString.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpPrefName;
            if (_cursor.isNull(_cursorIndexOfPrefName)) {
              _tmpPrefName = null;
            } else {
              _tmpPrefName = _cursor.getString(_cursorIndexOfPrefName);
            }
            final String _tmpPrefKey;
            if (_cursor.isNull(_cursorIndexOfPrefKey)) {
              _tmpPrefKey = null;
            } else {
              _tmpPrefKey = _cursor.getString(_cursorIndexOfPrefKey);
            }
            final String _tmpPrefType;
            if (_cursor.isNull(_cursorIndexOfPrefType)) {
              _tmpPrefType = null;
            } else {
              _tmpPrefType = _cursor.getString(_cursorIndexOfPrefType);
            }
            final String _tmpPrefValue;
            if (_cursor.isNull(_cursorIndexOfPrefValue)) {
              _tmpPrefValue = null;
            } else {
              _tmpPrefValue = _cursor.getString(_cursorIndexOfPrefValue);
            }
            _item = new UserPrefTable(_tmpId,_tmpUserId,_tmpPrefName,_tmpPrefKey,_tmpPrefType,_tmpPrefValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool. It runs after the cursor closes,
          // even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
