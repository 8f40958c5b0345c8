/*
 * Stores and reads alarm rows through Room. Each suspend write goes through CoroutinesRoom.execute
 * with true and wraps one adapter or shared statement in its own transaction, so a failed write
 * leaves the table as it was. Suspend reads acquire a RoomSQLiteQuery, run it once and release it.
 * The two LiveData reads keep their query and rerun it whenever the alarm table changes, so a
 * write such as markAllAsReadAlarm reaches observers of getUnreadCount and observeAll. The type
 * and push_condition_type columns go through the converter fields in both directions; state is
 * written from its value field and read back through alarmStateConverter.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.table.AlarmTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AlarmDao over the alarm table. Writes run between database.beginTransaction() and database.endTransaction(), and
 * database.setTransactionSuccessful() is reached only when the write returns without throwing. Reads map all nine columns
 * back into AlarmTable.
 */
public final class AlarmDao_Impl extends AlarmDao {

    /**
     * Used by every method to open transactions and run queries, and it supplies the invalidation
     * tracker for the LiveData reads.
     */
    public final RoomDatabase database;
    /**
     * Used by insert and insertAll; it holds the INSERT OR REPLACE below and binds one AlarmTable
     * into its nine placeholders.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Turns AlarmType into the text stored in the type column and back, both when binding and when
     * mapping cursor rows.
     */
    public final AlarmTypeConverter alarmTypeConverter = new AlarmTypeConverter();
    /**
     * Shared statement reused by deleteByType: each call acquires it, binds the type text and
     * releases it when done.
     */
    public final SharedSQLiteStatement deleteByTypeQuery;
    /**
     * Shared statement reused by deleteAll; it takes no arguments.
     */
    public final SharedSQLiteStatement deleteAllQuery;
    /**
     * Used on the read side only: state text from a cursor becomes an AlarmState here, while the
     * write path binds the enum's value field directly.
     */
    public final AlarmStateConverter alarmStateConverter = new AlarmStateConverter();
    /**
     * Shared statement reused by markAllAsReadAlarm.
     */
    public final SharedSQLiteStatement markAllReadQuery;
    /**
     * Shared statement that countById acquires, binds with an id and executes.
     */
    public final SharedSQLiteStatement markReadByIdQuery;
    /**
     * Holds the statement that sets one alarm's state to 'disabled' by id.
     */
    public final SharedSQLiteStatement disableByIdQuery;
    /**
     * Maps SelleNoType to the push_condition_type text with toCode, and back with fromCode.
     */
    public final SelleNoTypeConverter selleNoTypeConverter = new SelleNoTypeConverter();

    /**
     * Builds every statement object against the one database passed in; the methods below all rely
     * on these fields.
     */
    public AlarmDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, while
                // any other id, such as 7, is written as given; OR REPLACE makes a row that
                // clashes with an existing key replace the old row instead of failing the insert.
                return "INSERT OR REPLACE INTO `alarm` (`id`,`type`,`inserted_at`,`title`,`body`,`data`,`state`,`title_highlight`,`push_condition_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                // The adapter is untyped, so obj must be an AlarmTable or the cast throws
                // ClassCastException.
                AlarmTable value = (AlarmTable) obj;
                // Position 1 is the id column; positions 2 to 9 follow the column list of the
                // query in the same order.
                stmt.bindLong(1, value.getId());
                // A null from the converter has to go through bindNull, because the SQLite
                // bindString rejects null with IllegalArgumentException; each nullable column
                // below uses the same check.
                String _tmp = alarmTypeConverter.fromAlarmType(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getInsertedAt() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInsertedAt());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBody());
                }
                if (value.getData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getData());
                }
                // A null state is written as NULL; otherwise the enum's value string is stored,
                // without going through alarmStateConverter.
                AlarmState _state = value.getState();
                String _tmp_1 = _state != null ? _state.value : null;
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getTitleHighlight() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitleHighlight());
                }
                // push_condition_type gets the text toCode returns, or NULL when it returns null.
                String _tmp_2 = selleNoTypeConverter.toCode(value.getSelleNoType());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
            }
        };
        // The delete and update adapters are built but not kept.
        new AlarmDeleteAdapter(database);
        // OR ABORT makes a constraint failure throw and undo this statement, instead of replacing
        // or skipping rows.
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `alarm` SET `id` = ?,`type` = ?,`inserted_at` = ?,`title` = ?,`body` = ?,`data` = ?,`state` = ?,`title_highlight` = ?,`push_condition_type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                AlarmTable value = (AlarmTable) obj;
                // The id is bound twice: here as the new id and at position 10 as the WHERE key,
                // so the row keeps its id. For id 7 the statement reads SET `id` = 7 ... WHERE
                // `id` = 7.
                stmt.bindLong(1, value.getId());
                String _tmp = alarmTypeConverter.fromAlarmType(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getInsertedAt() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInsertedAt());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBody());
                }
                if (value.getData() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getData());
                }
                AlarmState _state = value.getState();
                String _tmp_1 = _state != null ? _state.value : null;
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getTitleHighlight() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitleHighlight());
                }
                String _tmp_2 = selleNoTypeConverter.toCode(value.getSelleNoType());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                stmt.bindLong(10, value.getId());
            }
        };
        // Each shared statement is created once here, then acquired and released around every call
        // of the method that uses it.
        this.deleteByTypeQuery = new DeleteByTypeQuery(database);
        this.deleteAllQuery = new DeleteAllQuery(database);
        this.markAllReadQuery = new MarkAllReadQuery(database);
        this.markReadByIdQuery = new MarkReadByIdQuery(database);
        this.disableByIdQuery = new DisableByIdQuery(database);
    }

    /**
     * The insert and setTransactionSuccessful take effect together. If insertionAdapter.insert
     * throws, the finally block ends the transaction without success, the database rolls it back
     * and the exception reaches the caller's coroutine.
     */
    @Override
    public Object insert(final AlarmTable alarm, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(alarm);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The whole list goes in under one transaction, so if the third of five rows fails, the first
     * two are rolled back too; an empty list binds nothing and commits an empty transaction.
     */
    @Override
    public Object insertAll(final List<AlarmTable> alarmList,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(alarmList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByType(final AlarmType type, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. It is
                // released in the finally block after endTransaction, so it is returned for reuse
                // even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteByTypeQuery.acquire();
                int _argIndex = 1;
                String _tmp = alarmTypeConverter.fromAlarmType(type);
                // A type that converts to null is bound as NULL, and type = NULL is never true in
                // SQL, so that call deletes no rows.
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByTypeQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes every alarm, whatever its type or state, in one transaction; active observers of
     * getUnreadCount and observeAll then rerun and see 0 and an empty list.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction, so the statement is available to the next
                    // deleteAll even if this one failed.
                    deleteAllQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns only unread alarms of one type, sorted by inserted_at descending. That column is
     * text, so the sort compares it character by character: "9" comes before "10".
     */
    @Override
    public Object getAlarmsByType(final AlarmType type,
            Continuation<? super List<AlarmTable>> $completion) {
        // The query is acquired and bound on the calling thread before the block is scheduled; the
        // block releases it in its finally, because this query runs only once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE type = ? AND state = 'unread' ORDER BY inserted_at DESC", 1);
        int _argIndex = 1;
        String _tmp = alarmTypeConverter.fromAlarmType(type);
        // As in deleteByType, a type that converts to null is bound as NULL, and the query then
        // returns an empty list.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs this read outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop; a missing column
                    // throws IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_condition_type");
                    // getCount presizes the list to the number of rows, so adding the rows never
                    // has to grow it.
                    final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmTable _item;
                        final int _tmpId;
                        // id is read as an int, with no NULL check.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final AlarmType _tmpType;
                        final String _tmp;
                        // A NULL text column becomes Java null, so the converter receives either
                        // that null or the stored string.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = alarmTypeConverter.toAlarmType(_tmp);
                        final String _tmpInsertedAt;
                        if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
                            _tmpInsertedAt = null;
                        } else {
                            _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final AlarmState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        // alarmStateConverter turns the stored state text, or null, back into an
                        // AlarmState; this is the read-side counterpart of the value field bound
                        // on insert.
                        _tmpState = alarmStateConverter.toAlarmState(_tmp_1);
                        final String _tmpTitleHighlight;
                        if (_cursor.isNull(_cursorIndexOfTitleHighlight)) {
                            _tmpTitleHighlight = null;
                        } else {
                            _tmpTitleHighlight = _cursor.getString(_cursorIndexOfTitleHighlight);
                        }
                        final SelleNoType _tmpSelleNoType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSelleNoType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSelleNoType);
                        }
                        // fromCode turns the push_condition_type text, or null, back into a
                        // SelleNoType.
                        _tmpSelleNoType = selleNoTypeConverter.fromCode(_tmp_2);
                        // The nine values are passed in the same order as the column list of the
                        // insert query.
                        _item = new AlarmTable(_tmpId,_tmpType,_tmpInsertedAt,_tmpTitle,_tmpBody,_tmpData,_tmpState,_tmpTitleHighlight,_tmpSelleNoType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, on both success and
                    // failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * COUNT(id) always yields one non-NULL row, which counts the 'unread' rows. With three unread
     * rows it emits 3; after markAllAsReadAlarm commits, it reruns and emits 0.
     */
    @Override
    public LiveData<Integer> getUnreadCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) from alarm WHERE state = 'unread'", 0);
        // createLiveData reruns the callable on each change to the alarm table while the LiveData
        // is observed, so the same query object is used many times.
        return database.getInvalidationTracker().createLiveData(new String[]{"alarm"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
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
                    // Only the cursor is closed on each run; the statement stays acquired for the
                    // next rerun.
                    _cursor.close();
                }
            }

            // The statement is returned only when this callable is finalized, because releasing it
            // earlier would break later reruns.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Moves every 'unread' alarm to 'read' in one transaction; rows in any other state, such as
     * 'disabled', are left as they are.
     */
    @Override
    public Object markAllAsReadAlarm(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = markAllReadQuery.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    markAllReadQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns every alarm in any state, sorted ascending by the inserted_at text, with the same
     * one-shot acquire and release as getAlarmsByType.
     */
    @Override
    public Object getAll(Continuation<? super List<AlarmTable>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm ORDER BY inserted_at", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_condition_type");
                    // A table with no rows gives an empty list, never null.
                    final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmTable _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final AlarmType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = alarmTypeConverter.toAlarmType(_tmp);
                        final String _tmpInsertedAt;
                        if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
                            _tmpInsertedAt = null;
                        } else {
                            _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final AlarmState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = alarmStateConverter.toAlarmState(_tmp_1);
                        final String _tmpTitleHighlight;
                        if (_cursor.isNull(_cursorIndexOfTitleHighlight)) {
                            _tmpTitleHighlight = null;
                        } else {
                            _tmpTitleHighlight = _cursor.getString(_cursorIndexOfTitleHighlight);
                        }
                        final SelleNoType _tmpSelleNoType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSelleNoType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSelleNoType);
                        }
                        _tmpSelleNoType = selleNoTypeConverter.fromCode(_tmp_2);
                        _item = new AlarmTable(_tmpId,_tmpType,_tmpInsertedAt,_tmpTitle,_tmpBody,_tmpData,_tmpState,_tmpTitleHighlight,_tmpSelleNoType);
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

    /**
     * Same query and row mapping as getAll, but as LiveData: each change to the alarm table reruns
     * the callable and emits a new list.
     */
    @Override
    public LiveData<List<AlarmTable>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm ORDER BY inserted_at", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"alarm"}, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_condition_type");
                    final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmTable _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final AlarmType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = alarmTypeConverter.toAlarmType(_tmp);
                        final String _tmpInsertedAt;
                        if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
                            _tmpInsertedAt = null;
                        } else {
                            _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final AlarmState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = alarmStateConverter.toAlarmState(_tmp_1);
                        final String _tmpTitleHighlight;
                        if (_cursor.isNull(_cursorIndexOfTitleHighlight)) {
                            _tmpTitleHighlight = null;
                        } else {
                            _tmpTitleHighlight = _cursor.getString(_cursorIndexOfTitleHighlight);
                        }
                        final SelleNoType _tmpSelleNoType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSelleNoType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSelleNoType);
                        }
                        _tmpSelleNoType = selleNoTypeConverter.fromCode(_tmp_2);
                        _item = new AlarmTable(_tmpId,_tmpType,_tmpInsertedAt,_tmpTitle,_tmpBody,_tmpData,_tmpState,_tmpTitleHighlight,_tmpSelleNoType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run; the statement is released in finalize
                    // below, as in getUnreadCount.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs markReadByIdQuery. It sets the alarm with this id to 'read', whatever its current
     * state, and returns the row count from executeUpdateDelete, for example 0 when no row has
     * that id.
     */
    @Override
    public Object countById(final int id, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = markReadByIdQuery.acquire();
                int _argIndex = 1;
                // The int id is bound as a long at the only placeholder.
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns an int, boxed here into the Integer the
                    // coroutine resumes with.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    markReadByIdQuery.release(_stmt);
                }
            }
        }, $completion);
    }
}
