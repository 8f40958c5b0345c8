/*
 * Stores and reads level snapshots in user_level_table, ordered by their updated_at text. Inserts
 * and the full delete reuse adapters built once in the constructor. The date-bounded delete builds
 * and compiles its SQL on each call from the number of dates passed. Writes set the transaction
 * flag and run their own begin-commit-end transaction; reads do neither. Both reads sort by
 * updated_at descending and map a row with identical code, differing only in which row of that
 * order they take.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.user.UserLevelTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserLevelDao_Impl extends UserLevelDao {
    /**
     * Shared by both adapters and every query in this class.
     */
    public final RoomDatabase database;

    /**
     * Reused insert-or-replace statement for single UserLevelTable rows.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Pooled delete-all statement; each deleteAll acquires and releases it.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    public UserLevelDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new UserLevelDao_Impl$1(__db);
        this.deleteAllAdapter = new UserLevelDao_Impl$2(__db);
    }

    @Override
    public final Object insert(final UserLevelTable level, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // An exception from insert skips setTransactionSuccessful, so endTransaction rolls
                // the insert back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(level);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after it ends, so a
                // failing delete still returns the statement.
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
    public final Object deleteByUpdatedAt(final String[] dates, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM user_level_table WHERE updated_at < ");
                // appendPlaceholders adds one placeholder per date, so the placeholder count
                // equals the number of values bound below. With a single date the statement reads
                // updated_at < ?.
                StringUtil.appendPlaceholders(_stringBuilder, dates.length);
                final String _sql = _stringBuilder.toString();
                // Compiled on every call because the SQL text depends on the array length, unlike
                // the pooled statements used elsewhere.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                // Indexes start at 1, as SQLite binding requires, and advance once per element, so
                // the i-th date binds to the i-th placeholder. A null element binds SQL NULL.
                int _argIndex = 1;
                for (String _item : dates) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    // Rows whose updated_at text sorts below the bound value are removed; a NULL
                    // bound value removes none.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Skips the newest row and returns the one before it.
    @Override
    public final Object getLatest(Continuation<? super UserLevelTable> $completion) {
        // In SQLite, LIMIT 1, 1 means skip one row and then take one. Example: updated_at values A
        // < B < C sort as C, B, A, so the result is B.
        final String _sql = "SELECT * FROM user_level_table ORDER BY updated_at DESC LIMIT 1, 1";
        // The query has no bind arguments, hence 0; it is released in the callable's finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The read flag is false, so Room runs this on its query executor rather than the
        // transaction one.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserLevelTable>() {
            @Override
            public UserLevelTable call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved once by name, so a table missing any of the ten
                    // columns throws here before any row is read.
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfInitTestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "init_test_count");
                    final int _cursorIndexOfVLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_v");
                    final int _cursorIndexOfGLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_g");
                    final int _cursorIndexOfSLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_s");
                    final int _cursorIndexOfLLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_l");
                    final int _cursorIndexOfVPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_v");
                    final int _cursorIndexOfGPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_g");
                    final int _cursorIndexOfSPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_s");
                    final int _cursorIndexOfLPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_l");
                    final UserLevelTable _result;
                    // moveToFirst is false when the table has fewer than two rows, which gives a
                    // null result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUpdatedAt;
                        // The five text columns are null-checked; the count and the four points
                        // are read with getInt as primitives.
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final int _tmpInitTestCount;
                        _tmpInitTestCount = _cursor.getInt(_cursorIndexOfInitTestCount);
                        final String _tmpVLevel;
                        if (_cursor.isNull(_cursorIndexOfVLevel)) {
                            _tmpVLevel = null;
                        } else {
                            _tmpVLevel = _cursor.getString(_cursorIndexOfVLevel);
                        }
                        final String _tmpGLevel;
                        if (_cursor.isNull(_cursorIndexOfGLevel)) {
                            _tmpGLevel = null;
                        } else {
                            _tmpGLevel = _cursor.getString(_cursorIndexOfGLevel);
                        }
                        final String _tmpSLevel;
                        if (_cursor.isNull(_cursorIndexOfSLevel)) {
                            _tmpSLevel = null;
                        } else {
                            _tmpSLevel = _cursor.getString(_cursorIndexOfSLevel);
                        }
                        final String _tmpLLevel;
                        if (_cursor.isNull(_cursorIndexOfLLevel)) {
                            _tmpLLevel = null;
                        } else {
                            _tmpLLevel = _cursor.getString(_cursorIndexOfLLevel);
                        }
                        final int _tmpVPoint;
                        _tmpVPoint = _cursor.getInt(_cursorIndexOfVPoint);
                        final int _tmpGPoint;
                        _tmpGPoint = _cursor.getInt(_cursorIndexOfGPoint);
                        final int _tmpSPoint;
                        _tmpSPoint = _cursor.getInt(_cursorIndexOfSPoint);
                        final int _tmpLPoint;
                        _tmpLPoint = _cursor.getInt(_cursorIndexOfLPoint);
                        // Arguments follow the entity constructor's order, which is also the
                        // insert's column order, not the order of the cursor indexes.
                        _result = new UserLevelTable(_tmpUpdatedAt,_tmpInitTestCount,_tmpVLevel,_tmpGLevel,_tmpSLevel,_tmpLLevel,_tmpVPoint,_tmpGPoint,_tmpSPoint,_tmpLPoint);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on every path, including
                    // a failed column lookup.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object getFirst(Continuation<? super UserLevelTable> $completion) {
        // Newest row by updated_at text. SQLite sorts NULL lowest, so rows with a NULL updated_at
        // come last here and are returned only if every row has one. With A < B < C the result is
        // C; an empty table gives null.
        final String _sql = "SELECT * FROM user_level_table ORDER BY updated_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserLevelTable>() {
            @Override
            public UserLevelTable call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfInitTestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "init_test_count");
                    final int _cursorIndexOfVLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_v");
                    final int _cursorIndexOfGLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_g");
                    final int _cursorIndexOfSLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_s");
                    final int _cursorIndexOfLLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level_l");
                    final int _cursorIndexOfVPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_v");
                    final int _cursorIndexOfGPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_g");
                    final int _cursorIndexOfSPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_s");
                    final int _cursorIndexOfLPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point_l");
                    final UserLevelTable _result;
                    // An empty table makes moveToFirst false and the result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUpdatedAt;
                        // The mapping is identical to getLatest: text columns are null-checked,
                        // and the count and points are read as ints.
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final int _tmpInitTestCount;
                        _tmpInitTestCount = _cursor.getInt(_cursorIndexOfInitTestCount);
                        final String _tmpVLevel;
                        if (_cursor.isNull(_cursorIndexOfVLevel)) {
                            _tmpVLevel = null;
                        } else {
                            _tmpVLevel = _cursor.getString(_cursorIndexOfVLevel);
                        }
                        final String _tmpGLevel;
                        if (_cursor.isNull(_cursorIndexOfGLevel)) {
                            _tmpGLevel = null;
                        } else {
                            _tmpGLevel = _cursor.getString(_cursorIndexOfGLevel);
                        }
                        final String _tmpSLevel;
                        if (_cursor.isNull(_cursorIndexOfSLevel)) {
                            _tmpSLevel = null;
                        } else {
                            _tmpSLevel = _cursor.getString(_cursorIndexOfSLevel);
                        }
                        final String _tmpLLevel;
                        if (_cursor.isNull(_cursorIndexOfLLevel)) {
                            _tmpLLevel = null;
                        } else {
                            _tmpLLevel = _cursor.getString(_cursorIndexOfLLevel);
                        }
                        final int _tmpVPoint;
                        _tmpVPoint = _cursor.getInt(_cursorIndexOfVPoint);
                        final int _tmpGPoint;
                        _tmpGPoint = _cursor.getInt(_cursorIndexOfGPoint);
                        final int _tmpSPoint;
                        _tmpSPoint = _cursor.getInt(_cursorIndexOfSPoint);
                        final int _tmpLPoint;
                        _tmpLPoint = _cursor.getInt(_cursorIndexOfLPoint);
                        _result = new UserLevelTable(_tmpUpdatedAt,_tmpInitTestCount,_tmpVLevel,_tmpGLevel,_tmpSLevel,_tmpLLevel,_tmpVPoint,_tmpGPoint,_tmpSPoint,_tmpLPoint);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed and released even if reading fails, so the pooled query is returned
                    // on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
