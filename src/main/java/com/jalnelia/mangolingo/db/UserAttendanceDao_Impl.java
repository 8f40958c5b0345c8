/*
 * Implements attendance storage with three helpers built once in the constructor and reused: the
 * insert adapter, the date-bounded delete and the full delete. The sorted read compiles its own
 * query on each call. Writes pass true to CoroutinesRoom.execute, and each also opens, commits and
 * ends its own transaction. The read passes false and maps each cursor row to a new entity.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.user.UserAttendanceTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the user_attendance table. Each operation wraps its work in a Callable and returns
 * whatever CoroutinesRoom returns for it, so callers only see the result through the continuation.
 */
public final class UserAttendanceDao_Impl implements UserAttendanceDao {
    /**
     * Shared by every adapter and callable below; all transactions and queries in this class run
     * on it.
     */
    public final RoomDatabase database;

    /**
     * Compiled once and reused; insert with an array binds and executes it once per element.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Acquired and released around each deleteByDate call, so its compiled statement is reused
     * between calls.
     */
    public final SharedSQLiteStatement deleteOlderAdapter;

    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * All three adapters compile their SQL against this same database, which the methods later use
     * for their transactions.
     */
    public UserAttendanceDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new UserAttendanceDao_Impl$1(__db);
        this.deleteOlderAdapter = new UserAttendanceDao_Impl$2(__db);
        this.deleteAllAdapter = new UserAttendanceDao_Impl$3(__db);
    }

    @Override
    public final Object insertAttendances(final UserAttendanceTable[] items,
            Continuation<? super Unit> $completion) {
        // With true, Room dispatches the callable to its transaction executor rather than its
        // query executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back, so an array is stored all-or-nothing. An empty array commits an empty
                // transaction.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteByDate(final String date, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteOlderAdapter.acquire();
                int _argIndex = 1;
                // Null binds SQL NULL, and since date < NULL is never true the delete then removes
                // nothing. Example: bound "m" removes rows dated "a" or "l" but keeps "m" and "z",
                // because the comparison is on text.
                if (date == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, date);
                }
                // The parameter is bound before the transaction begins; only executing the delete
                // runs inside it.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released in finally after the transaction ends, so the shared statement goes
                    // back for reuse even when the delete throws.
                    deleteOlderAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object getAttendances(
            Continuation<? super List<UserAttendanceTable>> $completion) {
        // Ascending by the date column's text; rows with a NULL date come first because SQLite
        // orders NULL below every other value.
        final String _sql = "SELECT * FROM user_attendance ORDER BY date";
        // Zero arguments because the query has no placeholders. The pooled query object is
        // released in the callable's finally block, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserAttendanceTable>>() {
            @Override
            public List<UserAttendanceTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are looked up once by name before the loop, so a missing column
                    // throws here rather than while reading rows.
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
                    final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // Presized from the row count; an empty table yields an empty list, not null.
                    final List<UserAttendanceTable> _result = new ArrayList<UserAttendanceTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserAttendanceTable _item;
                        final String _tmpDate;
                        // Only the date is null-checked; the int columns are read with getInt and
                        // stored as primitives.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final int _tmpDayOfWeek;
                        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
                        final int _tmpStreak;
                        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item = new UserAttendanceTable(_tmpDate,_tmpDayOfWeek,_tmpStreak,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
