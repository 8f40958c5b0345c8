package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import i.u.d;
import i.w.b.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o.q.t0.a;
import o.w.d0.b;
import o.w.j;
import androidx.room.RoomDatabase;
import o.w.w;
import o.w.z;
import o.y.a.f;

/**
 * Same pattern as the product DAO. The boolean sent field is stored as an int, 1 or 0.
 */
public final class ActiveTimeDao_Impl extends ActiveTimeDao {
  public final RoomDatabase roomDatabase;
  public final j<ActiveTimeInfo> insertionAdapter;
  public final z deleteByDateAdapter;
  public final z deleteAllAdapter;
  public ActiveTimeDao_Impl(RoomDatabase __db) {
    this.roomDatabase = __db;
    this.insertionAdapter = new j<ActiveTimeInfo>(__db) {

      @Override
      public String b() {
        // Rows that conflict on a key are overwritten, so re-inserting a date replaces its earlier
        // seconds and sent values.
        return "INSERT OR REPLACE INTO `active_time_table` (`date`,`day_of_week`,`seconds`,`sent`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(
          final f statement, final ActiveTimeInfo entity) {
        if (entity.getDate() == null) {
          statement.W(1);
        } else {
          statement.F(1, entity.getDate());
        }
        statement.H0(2, entity.getDayOfWeek());
        statement.H0(3, entity.getSeconds());
        final int _tmp;
        // true is written as 1 and false as 0. The read side and getListExcludingDate rely on this
        // encoding.
        _tmp = entity.getSent() ? 1 : 0;
        statement.H0(4, _tmp);
      }
    };
    this.deleteByDateAdapter = new z(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM active_time_table WHERE date == ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new z(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM active_time_table";
        return _query;
      }
    };
  }

  @Override
  public Object accumulate(final int seconds, final d<? super Unit> cont) {
    return a.K(roomDatabase, new l<d<? super Unit>, Object>() {
      @Override
      public Object g(final d<? super Unit> p1) {
        // Passes this instance so accumulateImpl can call back into these overrides.
        return ActiveTimeDao.accumulateImpl(ActiveTimeDao_Impl.this, seconds, p1);
      }
    }, cont);
  }

  @Override
  public Object insertAll(final List<ActiveTimeInfo> activeTimeInfos,
      final d<? super Unit> cont) {
    return o.w.f.b(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.a();
        roomDatabase.h();
        try {
          insertionAdapter.e(activeTimeInfos);
          // Reached only when all inserts returned without throwing. i() in the finally block
          // still runs when one throws.
          roomDatabase.m();
          return Unit.a;
        } finally {
          roomDatabase.i();
        }
      }
    }, cont);
  }

  /**
   * Uses the same INSERT OR REPLACE statement, so a date with no existing row is inserted rather
   * than ignored.
   */
  @Override
  public Object update(final ActiveTimeInfo activeTime, final d<? super Unit> cont) {
    return o.w.f.b(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.a();
        roomDatabase.h();
        try {
          insertionAdapter.f(activeTime);
          roomDatabase.m();
          return Unit.a;
        } finally {
          roomDatabase.i();
        }
      }
    }, cont);
  }

  @Override
  public Object deleteAll(final d<? super Unit> cont) {
    return o.w.f.b(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final f _stmt = deleteAllAdapter.a();
        roomDatabase.a();
        roomDatabase.h();
        try {
          _stmt.N();
          roomDatabase.m();
          return Unit.a;
        } finally {
          roomDatabase.i();
          // c(_stmt) comes after i() in the finally block, so it happens on every exit path,
          // including when N() throws.
          deleteAllAdapter.c(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public Object findByDate(final String date, final d<? super ActiveTimeInfo> cont) {
    // LIMIT 1 caps the result at one row. The method yields null when no row has this date.
    final String _sql = "SELECT * FROM active_time_table WHERE date == ? LIMIT 1";
    final w _statement = w.c(_sql, 1);
    int _argIndex = 1;
    _statement.F(_argIndex, date);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return o.w.f.a(roomDatabase, false, _cancellationSignal, new Callable<ActiveTimeInfo>() {
      @Override
      public ActiveTimeInfo call() throws Exception {
        final Cursor _cursor = b.b(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfDate = a.o(_cursor, "date");
          final int _cursorIndexOfDayOfWeek = a.o(_cursor, "day_of_week");
          final int _cursorIndexOfSeconds = a.o(_cursor, "seconds");
          final int _cursorIndexOfSent = a.o(_cursor, "sent");
          final ActiveTimeInfo _result;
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
            // Any nonzero stored value reads as true, not just 1.
            _tmpSent = _tmp != 0;
            _result = new ActiveTimeInfo(_tmpDate,_tmpDayOfWeek,_tmpSeconds,_tmpSent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, cont);
  }

  @Override
  public Object getListExcludingDate(final String date, final boolean sent,
      final d<? super List<ActiveTimeInfo>> cont) {
    // With a null date the bound value is NULL, and `date != NULL` is never true in SQL, so the
    // result is empty. Rows whose stored date is NULL are never returned either.
    final String _sql = "SELECT * FROM active_time_table WHERE date != ? AND sent == ? ";
    final w _statement = w.c(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.W(_argIndex);
    } else {
      _statement.F(_argIndex, date);
    }
    _argIndex = 2;
    final int _tmp;
    // Must match the 1/0 encoding written by the insertion adapter, or no row compares equal.
    _tmp = sent ? 1 : 0;
    _statement.H0(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return o.w.f.a(roomDatabase, false, _cancellationSignal, new Callable<List<ActiveTimeInfo>>() {
      @Override
      public List<ActiveTimeInfo> call() throws Exception {
        final Cursor _cursor = b.b(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfDate = a.o(_cursor, "date");
          final int _cursorIndexOfDayOfWeek = a.o(_cursor, "day_of_week");
          final int _cursorIndexOfSeconds = a.o(_cursor, "seconds");
          final int _cursorIndexOfSent = a.o(_cursor, "sent");
          // An empty list when nothing matches, never null.
          final List<ActiveTimeInfo> _result = new ArrayList<ActiveTimeInfo>(_cursor.getCount());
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
            _item = new ActiveTimeInfo(_tmpDate,_tmpDayOfWeek,_tmpSeconds,_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, cont);
  }

  @Override
  public Object getActiveTimeList(final d<? super List<ActiveTimeInfo>> cont) {
    return a.K(roomDatabase, new l<d<? super List<ActiveTimeInfo>>, Object>() {
      @Override
      public Object g(final d<? super List<ActiveTimeInfo>> p1) {
        // The list is built in ActiveTimeDao.getActiveTimeListImpl, which receives this instance.
        return ActiveTimeDao.getActiveTimeListImpl(ActiveTimeDao_Impl.this, p1);
      }
    }, cont);
  }
}
