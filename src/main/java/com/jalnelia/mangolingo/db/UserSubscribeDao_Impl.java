/*
 * Room implementation of the subscription DAO, whose work runs as Callables through
 * CoroutinesRoom.execute while the caller suspends. Writes use two adapters built once in the
 * constructor and run inside a transaction; if the statement throws, setTransactionSuccessful is
 * skipped and endTransaction rolls the write back. The read binds the user id into a pooled query,
 * maps at most the first matching row to a UserSubscribeTable, and returns null when no row
 * matches.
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

import com.jalnelia.mangolingo.data.table.user.UserSubscribeTable;

import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserSubscribeDao_Impl extends UserSubscribeDao {
  public final RoomDatabase __db;

  /**
   * Reused by every upsert. Its OR REPLACE query makes a repeated write for the same key overwrite
   * the stored row.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserSubscribeTable;

  /**
   * Holds the compiled DELETE with no WHERE clause; every deleteAll acquires it and then releases
   * it.
   */
  public final SharedSQLiteStatement __deleteAdapterOfUserSubscribeTable;

  public UserSubscribeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSubscribeTable = new UserSubscribeDao_Impl$1(__db);
    this.__deleteAdapterOfUserSubscribeTable = new UserSubscribeDao_Impl$2(__db);
  }

  @Override
  public Object upsert(final UserSubscribeTable subscribe, Continuation<? super Unit> continuation) {
    // The callable runs as a write inside a Room transaction. upsert resumes the caller after the
    // commit, or throws if the insert fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserSubscribeTable.insert(subscribe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement is given back even if the delete throws.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfUserSubscribeTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfUserSubscribeTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByUserId(final String userId,
      Continuation<? super UserSubscribeTable> $completion) {
    // Only the first row of the result is mapped. If several rows share the user id, whichever one
    // the cursor yields first is returned and the rest are ignored.
    final String _sql = "SELECT * FROM user_subscribe WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user id is bound as NULL, and user_id = NULL matches no row, so the lookup then
    // returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserSubscribeTable>() {
      @Override
      public UserSubscribeTable call() throws Exception {
        // The query runs outside a transaction, and the signal created above lets Room cancel it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfEndTimeStampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp_ms");
          final int _cursorIndexOfPaymentState = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_state");
          final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
          final UserSubscribeTable _result;
          // moveToFirst returns false on an empty cursor, which gives a null result instead of an
          // exception.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final long _tmpEndTimeStampMs;
            _tmpEndTimeStampMs = _cursor.getLong(_cursorIndexOfEndTimeStampMs);
            final int _tmpPaymentState;
            _tmpPaymentState = _cursor.getInt(_cursorIndexOfPaymentState);
            final boolean _tmpAutoRenewing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
            // Any nonzero stored value counts as true: 1 gives true and 0 gives false, mirroring
            // how the insertion adapter writes the flag.
            _tmpAutoRenewing = _tmp != 0;
            _result = new UserSubscribeTable(_tmpUserId,_tmpType,_tmpProductId,_tmpEndTimeStampMs,_tmpPaymentState,_tmpAutoRenewing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs after the cursor closes, and also when mapping throws, returning the query object
          // to Room's pool.
          _statement.release();
        }
      }
    }, $completion);
  }
}
