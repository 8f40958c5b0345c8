/*
 * Stores one active-time record per row in `active_time_table`: a date string, a day of week, a
 * count of seconds and a `sent` flag kept as 0 or 1. `insertAll` and `update` both write through
 * the same INSERT OR REPLACE adapter, so each acts as an upsert. `deleteAll` clears the table with
 * a shared statement. `findByDate` and `getListExcludingDate` bind their arguments when called,
 * then read rows on Room's executor. `accumulate` and `getActiveTimeList` run the base-class logic
 * inside `withTransaction`, so every query that logic makes through these overrides shares a
 * single transaction.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActiveTimeDao_Impl extends ActiveTimeDao {
  /**
   * Single database handle behind every adapter, query and transaction in this class.
   */
  public final RoomDatabase roomDatabase;
  /**
   * Shared by `insertAll` and `update`, so both produce the same INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter<ActiveTimeInfo> insertionAdapter;
  /**
   * Parameterized delete for one date; whoever acquires it must bind index 1 before executing and
   * then release it.
   */
  public final SharedSQLiteStatement deleteByDateAdapter;
  /**
   * Reusable statement that empties the table; each `acquire()` needs a matching `release()`.
   */
  public final SharedSQLiteStatement deleteAllAdapter;
  public ActiveTimeDao_Impl(RoomDatabase __db) {
    this.roomDatabase = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ActiveTimeInfo>(__db) {

      @Override
      public String createQuery() {
        // Bind positions 1 to 4 follow this column list.
        return "INSERT OR REPLACE INTO `active_time_table` (`date`,`day_of_week`,`seconds`,`sent`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(
          final SupportSQLiteStatement statement, final ActiveTimeInfo entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDate());
        }
        statement.bindLong(2, entity.getDayOfWeek());
        statement.bindLong(3, entity.getSeconds());
        final int _tmp;
        // Stored as an integer; the read paths turn any nonzero value back into true.
        _tmp = entity.getSent() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.deleteByDateAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_time_table WHERE date == ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_time_table";
        return _query;
      }
    };
  }

  @Override
  public Object accumulate(final int seconds, final Continuation<? super Unit> cont) {
    // Base-class reads and writes in `accumulate` run in one transaction, so they commit or roll
    // back as a unit.
    return RoomDatabaseKt.withTransaction(roomDatabase, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> p1) {
        // Runs the base class implementation, which calls back into these overrides.
        return ActiveTimeDao_Impl.super.accumulate(seconds, p1);
      }
    }, cont);
  }

  @Override
  public Object insertAll(final List<ActiveTimeInfo> activeTimeInfos,
      final Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
          // Binds and executes once per element. If any insert throws, the successful flag is
          // never set, so none of the list is kept.
          insertionAdapter.insert(activeTimeInfos);
          // Reached only when all inserts returned without throwing. endTransaction() in the finally block
          // still runs when one throws.
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object update(final ActiveTimeInfo activeTime, final Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
          // Uses the insertion statement rather than an UPDATE. A record with no matching row is
          // therefore inserted, and a record that conflicts with an existing row replaces it.
          insertionAdapter.insert(activeTime);
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken before the transaction so the `finally` block can always hand it back.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
          // release(_stmt) comes after endTransaction() in the finally block, so it happens on every exit path,
          // including when executeUpdateDelete() throws.
          deleteAllAdapter.release(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public Object findByDate(final String date, final Continuation<? super ActiveTimeInfo> cont) {
    // LIMIT 1 means at most one row is read, even if several rows share the date.
    final String _sql = "SELECT * FROM active_time_table WHERE date == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind index 1 matches the single `?` in the SQL above.
    _statement.bindString(_argIndex, date);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The `false` argument runs this read outside a transaction; the signal lets coroutine
    // cancellation abort it.
    return CoroutinesRoom.execute(roomDatabase, false, _cancellationSignal, new Callable<ActiveTimeInfo>() {
      @Override
      public ActiveTimeInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final ActiveTimeInfo _result;
          // `moveToFirst()` is false when no row matches, so a missing date resolves to null
          // rather than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpDayOfWeek;
            _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
            final int _tmpSeconds;
            _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            // Any nonzero stored value reads as sent = true, for example 1 → true and 0 → false.
            _tmpSent = _tmp != 0;
            _result = new ActiveTimeInfo(_tmpDate,_tmpDayOfWeek,_tmpSeconds,_tmpSent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object getListExcludingDate(final String date, final boolean sent,
      final Continuation<? super List<ActiveTimeInfo>> cont) {
    // SQL comparison with NULL is never true. If `date` is null, `date != ?` matches no row and
    // the list is empty, and rows whose date is NULL never match either.
    final String _sql = "SELECT * FROM active_time_table WHERE date != ? AND sent == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      // Null is bound explicitly, and by the rule above that makes this query return an empty
      // list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = sent ? 1 : 0;
    // The flag is bound as 1 or 0 so it compares equal to the values the insertion adapter stores.
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The read runs outside a transaction; the statement was fully bound before this call so the
    // callable only executes it.
    return CoroutinesRoom.execute(roomDatabase, false, _cancellationSignal, new Callable<List<ActiveTimeInfo>>() {
      @Override
      public List<ActiveTimeInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          // Presized to the matched row count; no matches gives an empty list.
          final List<ActiveTimeInfo> _result = new ArrayList<ActiveTimeInfo>(_cursor.getCount());
          // The cursor starts before the first row, so `moveToNext()` visits every matched row in
          // turn.
          while (_cursor.moveToNext()) {
            final ActiveTimeInfo _item;
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpDayOfWeek;
            _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
            final int _tmpSeconds;
            _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            final boolean _tmpSent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
            _tmpSent = _tmp_1 != 0;
            // Constructor arguments follow the table column order: date, day of week, seconds,
            // sent.
            _item = new ActiveTimeInfo(_tmpDate,_tmpDayOfWeek,_tmpSeconds,_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released back to Room on every exit, including when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object getActiveTimeList(final Continuation<? super List<ActiveTimeInfo>> cont) {
    // Every query the base implementation makes runs within the same transaction as it builds the
    // result.
    return RoomDatabaseKt.withTransaction(roomDatabase, new Function1<Continuation<? super List<ActiveTimeInfo>>, Object>() {
      @Override
      public Object invoke(final Continuation<? super List<ActiveTimeInfo>> p1) {
        // The list is built by the base class implementation in ActiveTimeDao.
        return ActiveTimeDao_Impl.super.getActiveTimeList(p1);
      }
    }, cont);
  }
}
