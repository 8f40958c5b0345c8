/*
 * Room implementation of the user theme DAO. Inserts, updates and deletes are Callables run
 * through CoroutinesRoom.execute on adapters built once in the constructor, each inside a
 * transaction that rolls back if its statement throws. The read maps the lowest-id row to a
 * UserThemeTable whose theme ids may be null. setUserTheme does not touch the adapters itself: it
 * wraps the superclass's setUserTheme in a DaoCallInvoker and runs it through
 * RoomDatabaseKt.withTransaction, so that body executes inside one Room transaction.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.user.UserThemeTable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserThemeDao_Impl extends UserThemeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfUserThemeTable;

  /**
   * Backs update. It matches rows by id and never inserts, so updating an id that is not stored
   * changes nothing.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfUserThemeTable;

  /**
   * Compiled DELETE of all rows, acquired and released around each deleteAll call.
   */
  public final SharedSQLiteStatement __deleteAdapterOfUserThemeTable;

  public UserThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserThemeTable = new UserThemeDao_Impl$1(__db);
    this.__updateAdapterOfUserThemeTable = new UserThemeDao_Impl$2(__db);
    this.__deleteAdapterOfUserThemeTable = new UserThemeDao_Impl$3(__db);
  }

  /**
   * Uses the OR REPLACE insert, so a conflicting id replaces the stored row.
   */
  @Override
  public Object insert(final UserThemeTable userTheme, Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable as a write. endTransaction in finally rolls the
    // insert back if it throws before setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserThemeTable.insert(userTheme);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final UserThemeTable userTheme, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this entity. The changed-row count it returns is discarded,
          // so a missing id goes unreported.
          __updateAdapterOfUserThemeTable.handle(userTheme);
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
        // The shared statement is taken before the transaction and returned in finally after it
        // ends, so the next deleteAll can reuse it even if this call threw.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfUserThemeTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAdapterOfUserThemeTable.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reads at most one row, and an empty table returns null. If several rows exist, the one
   * with the lowest id comes back.
   */
  @Override
  public Object getUserTheme(Continuation<? super UserThemeTable> $completion) {
    final String _sql = "select * from `user_theme` order by `id` asc limit 1";
    // The query has no placeholders, so no argument slots are reserved and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the read if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserThemeTable>() {
      @Override
      public UserThemeTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_theme_id");
          final int _cursorIndexOfNextThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "next_theme_id");
          final UserThemeTable _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The theme ids use Integer, so a NULL column comes back as null rather than 0. The id
            // column is read as a plain int.
            final Integer _tmpCurrentThemeId;
            if (_cursor.isNull(_cursorIndexOfCurrentThemeId)) {
              _tmpCurrentThemeId = null;
            } else {
              _tmpCurrentThemeId = _cursor.getInt(_cursorIndexOfCurrentThemeId);
            }
            final Integer _tmpNextThemeId;
            if (_cursor.isNull(_cursorIndexOfNextThemeId)) {
              _tmpNextThemeId = null;
            } else {
              _tmpNextThemeId = _cursor.getInt(_cursorIndexOfNextThemeId);
            }
            _result = new UserThemeTable(_tmpId,_tmpCurrentThemeId,_tmpNextThemeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after the cursor closes, returning the query to Room's pool
          // whether or not mapping succeeded.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Tag 1 sends DaoCallInvoker to its user theme branch, which calls superSetUserTheme on this
   * DAO. withTransaction resumes $completion once the transaction finishes.
   */
  @Override
  public Object setUserTheme(final UserThemeTable userTheme,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new DaoCallInvoker(this, userTheme, 1), $completion);
  }

  /** The DAO's own setUserTheme body, which DaoCallInvoker runs inside the transaction. */
  public Object superSetUserTheme(final UserThemeTable userTheme, Continuation<? super Unit> $completion) {
    // Calling super rather than this.setUserTheme bypasses this override. Otherwise the body would
    // be wrapped in another DaoCallInvoker and transaction, recursing without end.
    return super.setUserTheme(userTheme, $completion);
  }
}
