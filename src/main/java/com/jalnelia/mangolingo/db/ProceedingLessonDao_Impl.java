/*
 * Reads and writes the proceeding_lesson table through Room: one insert-or-replace path, three
 * delete paths and four read queries. Each method wraps its work in a Callable handed to
 * CoroutinesRoom.execute, which returns the suspending result through the Continuation argument.
 * Writes pass true to run in a transaction and also begin, mark and end one around the statement;
 * reads pass false plus a CancellationSignal. ProceedingLessonType values go through one shared
 * converter both when rows are written and when query arguments are bound, so filters compare
 * against the same text that was stored. Delete statements are shared objects acquired per call
 * and released after the transaction ends, while read queries take pooled RoomSQLiteQuery objects
 * that are bound on the calling thread and released inside the callable once the cursor is closed.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.ProceedingLessonTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class ProceedingLessonDao_Impl extends ProceedingLessonDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Keeping one converter for inserts and for query bindings makes the stored type text and the
     * filter text come from the same mapping.
     */
    public final ProceedingLessonTypeConverter typeConverter = new ProceedingLessonTypeConverter();

    /**
     * Each shared statement is acquired at the start of a call and must be released in a finally
     * block, or later calls cannot reuse its compiled form.
     */
    public final SharedSQLiteStatement deleteByTypeItemRoundStatement;

    public final SharedSQLiteStatement deleteByRoundStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public ProceedingLessonDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `proceeding_lesson` (`round`,`type`,`item_id`,`raw_data`) VALUES (?,?,?,?)";
            }

            // Binds the entity's columns to the insert statement's placeholders
            @Override
            public final void bind(SupportSQLiteStatement statement, Object object) {
                ProceedingLessonTable entity = (ProceedingLessonTable) object;
                // round is a boxed value, so a null round is stored as SQL NULL rather than
                // throwing on unboxing.
                if (entity.getRound() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getRound().intValue());
                }
                final String _tmp = typeConverter.toDbString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // item_id is a primitive and is always bound, never NULL.
                statement.bindLong(3, entity.getItemId());
                if (entity.getRawData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRawData());
                }
            }
        };
        this.deleteByTypeItemRoundStatement = new DeleteByTypeItemRoundStatement(__db);
        this.deleteByRoundStatement = new DeleteByRoundStatement(__db);
        this.deleteAllStatement = new DeleteAllStatement.ProceedingLesson(__db);
    }

    @Override
    public Object insert(final ProceedingLessonTable table, Continuation<? super Unit> $completion) {
        // true asks Room to run the callable in a transaction; the explicit transaction below
        // nests inside it.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // c() begins, p() marks successful and l() ends the transaction
                database.beginTransaction();
                try {
                    // Without setTransactionSuccessful, endTransaction in the finally block rolls
                    // back, so an exception from the insert leaves the table unchanged.
                    insertionAdapter.insert(table);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteLesson(final int round, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The round is bound before the transaction opens; the statement is released only
                // after endTransaction so it is not returned while still in use.
                final SupportSQLiteStatement _stmt = deleteByRoundStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, round);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByRoundStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the proceeding_lesson rows matching all three of type, item id and round; nothing is
     * inserted.
     */
    @Override
    public Object setProgress(final ProceedingLessonType type, final int itemId, final int round,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByTypeItemRoundStatement.acquire();
                int _argIndex = 1;
                // A null from the converter is bound as NULL, and column = NULL never matches in
                // SQL, so such a call deletes nothing.
                final String _tmp = typeConverter.toDbString(type);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                // Indexes must follow the SQL order type, item_id, round; swapping them would
                // silently delete the wrong rows or none.
                _argIndex = 2;
                _stmt.bindLong(_argIndex, itemId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, round);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByTypeItemRoundStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This statement takes no arguments, so it goes straight from acquire to
                // execution.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object isCompleted(final ProceedingLessonType type, final int itemId, final int round,
            Continuation<? super Boolean> $completion) {
        // COUNT always yields exactly one row, and the comparison turns it into 1 or 0: two
        // matching rows give 2 > 0 = 1, which becomes true below, and no match gives 0, which
        // becomes false.
        final String _sql = "SELECT COUNT(item_id) > 0 FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
        // The 3 is the number of placeholders and must match the binds below; the pooled query is
        // released in the callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final String _tmp = typeConverter.toDbString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, round);
        // The signal lets cancelling the calling coroutine also cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp_1;
                        if (_cursor.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(0);
                        }
                        final Integer _tmp_2 = _tmp_1;
                        if (_tmp_2 == null) {
                            _result = null;
                        } else {
                            // Any nonzero integer maps to true and zero to false.
                            _result = _tmp_2 != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, and both happen whether
                    // reading succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllLessonIds(Continuation<? super List<String>> $completion) {
        // The type is compared with the literal text 'lesson' here rather than through the
        // converter, and the values returned are raw_data, not item_id.
        final String _sql = "SELECT raw_data FROM proceeding_lesson WHERE type = 'lesson'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount only sizes the list; an empty result gives an empty list, and a
                    // NULL raw_data becomes a null element rather than being skipped.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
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

    @Override
    public Object getItemType(final ProceedingLessonType type, final int itemId, final int round,
            Continuation<? super String> $completion) {
        // Returns the raw_data of the first matching row, or null when no row matches or that
        // column is NULL.
        final String _sql = "SELECT raw_data FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final String _tmp = typeConverter.toDbString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, round);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Only the first cursor row is read; any further matches are ignored.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countLessons(final int round, Continuation<? super Integer> $completion) {
        // Despite the method name, this returns the item_id of the first row found for the round,
        // not a count, and null when the round has no rows.
        final String _sql = "SELECT item_id FROM proceeding_lesson WHERE round = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, round);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // There is no ORDER BY, so with rows for item ids 7 and 9 in round 2, SQLite
                    // decides which of the two comes back.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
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
