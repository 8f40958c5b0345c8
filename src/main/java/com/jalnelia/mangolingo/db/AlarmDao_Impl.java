package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.table.AlarmTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k0_2;
import app.data.k_2;
import app.data.n_2;

import k1.b_2;
import k1.c_2;

import l1.f_2;

import np.p_2;

import rp.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AlarmDao over the alarm table. Writes run between database.c() and database.l(), and
 * database.p() is reached only when the write returns without throwing. Reads map all nine columns
 * back into AlarmTable.
 */
public final class AlarmDao_Impl extends AlarmDao {

    public final b0_2 database;
    public final n_2 insertionAdapter;
    public final AlarmTypeConverter alarmTypeConverter = new AlarmTypeConverter();
    /**
     * Each of these holds one fixed SQL string. a() hands out its statement, and c() must take it
     * back after every use, including failed ones.
     */
    public final k0_2 deleteByTypeQuery;
    public final k0_2 deleteAllQuery;
    /**
     * Reads decode state through this converter, but writes store AlarmState.value directly. That
     * value text must equal 'unread', 'read' or 'disabled' for the SQL filters below to match.
     */
    public final AlarmStateConverter alarmStateConverter = new AlarmStateConverter();
    public final k0_2 markAllReadQuery;
    public final k0_2 markReadByIdQuery;
    public final k0_2 disableByIdQuery;
    public final SelleNoTypeConverter selleNoTypeConverter = new SelleNoTypeConverter();

    public AlarmDao_Impl(final b0_2 database) {
        this.database = database;
        // Insert adapter. Bind indexes are 1-based and follow the column list in b(), so
        // reordering the columns there means renumbering every bind below.
        this.insertionAdapter = new n_2(database) {
            @Override
            public String b() {
                // nullif turns an id of 0 into NULL, so 0 stands for "no id yet" rather than a
                // real key. OR REPLACE overwrites a row that has the same nonzero id.
                return "INSERT OR REPLACE INTO `alarm` (`id`,`type`,`inserted_at`,`title`,`body`,`data`,`state`,`title_highlight`,`push_condition_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Object obj) {
                // Each nullable field binds SQL NULL through s0 instead of text, so a null field
                // stays different from an empty string.
                AlarmTable value = (AlarmTable) obj;
                stmt.j(1, value.getId());
                String _tmp = alarmTypeConverter.fromAlarmType(value.getType());
                if (_tmp == null) {
                    stmt.s0(2);
                } else {
                    stmt.f(2, _tmp);
                }
                if (value.getInsertedAt() == null) {
                    stmt.s0(3);
                } else {
                    stmt.f(3, value.getInsertedAt());
                }
                if (value.getTitle() == null) {
                    stmt.s0(4);
                } else {
                    stmt.f(4, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.s0(5);
                } else {
                    stmt.f(5, value.getBody());
                }
                if (value.getData() == null) {
                    stmt.s0(6);
                } else {
                    stmt.f(6, value.getData());
                }
                // A null state is stored as NULL and is matched by none of the state filters, so
                // it is never counted as unread.
                AlarmState _state = value.getState();
                String _tmp_1 = _state != null ? _state.value : null;
                if (_tmp_1 == null) {
                    stmt.s0(7);
                } else {
                    stmt.f(7, _tmp_1);
                }
                if (value.getTitleHighlight() == null) {
                    stmt.s0(8);
                } else {
                    stmt.f(8, value.getTitleHighlight());
                }
                String _tmp_2 = selleNoTypeConverter.toCode(value.getSelleNoType());
                if (_tmp_2 == null) {
                    stmt.s0(9);
                } else {
                    stmt.f(9, _tmp_2);
                }
            }
        };
        // The delete and update adapters are built but not kept.
        new AlarmDeleteAdapter(database);
        // Update adapter. It makes the same nine binds as the insert adapter, plus the id again at
        // index 10 for the WHERE clause. OR ABORT stops the statement on a constraint conflict.
        new n_2(database) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `alarm` SET `id` = ?,`type` = ?,`inserted_at` = ?,`title` = ?,`body` = ?,`data` = ?,`state` = ?,`title_highlight` = ?,`push_condition_type` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Object obj) {
                AlarmTable value = (AlarmTable) obj;
                stmt.j(1, value.getId());
                String _tmp = alarmTypeConverter.fromAlarmType(value.getType());
                if (_tmp == null) {
                    stmt.s0(2);
                } else {
                    stmt.f(2, _tmp);
                }
                if (value.getInsertedAt() == null) {
                    stmt.s0(3);
                } else {
                    stmt.f(3, value.getInsertedAt());
                }
                if (value.getTitle() == null) {
                    stmt.s0(4);
                } else {
                    stmt.f(4, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.s0(5);
                } else {
                    stmt.f(5, value.getBody());
                }
                if (value.getData() == null) {
                    stmt.s0(6);
                } else {
                    stmt.f(6, value.getData());
                }
                AlarmState _state = value.getState();
                String _tmp_1 = _state != null ? _state.value : null;
                if (_tmp_1 == null) {
                    stmt.s0(7);
                } else {
                    stmt.f(7, _tmp_1);
                }
                if (value.getTitleHighlight() == null) {
                    stmt.s0(8);
                } else {
                    stmt.f(8, value.getTitleHighlight());
                }
                String _tmp_2 = selleNoTypeConverter.toCode(value.getSelleNoType());
                if (_tmp_2 == null) {
                    stmt.s0(9);
                } else {
                    stmt.f(9, _tmp_2);
                }
                // Index 1 sets the same id that index 10 matches, so the row's id never changes
                // through this update.
                stmt.j(10, value.getId());
            }
        };
        this.deleteByTypeQuery = new DeleteByTypeQuery(database);
        this.deleteAllQuery = new DeleteAllQuery(database);
        this.markAllReadQuery = new MarkAllReadQuery(database);
        this.markReadByIdQuery = new MarkReadByIdQuery(database);
        this.disableByIdQuery = new DisableByIdQuery(database);
    }

    @Override
    public Object insert(final AlarmTable alarm, d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                database.c();
                try {
                    insertionAdapter.h(alarm);
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<AlarmTable> alarmList,
            d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                database.c();
                try {
                    insertionAdapter.g(alarmList);
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByType(final AlarmType type, d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = deleteByTypeQuery.a();
                int _argIndex = 1;
                String _tmp = alarmTypeConverter.fromAlarmType(type);
                // If the converter gives null, NULL is bound. "type = NULL" is never true in SQL,
                // so nothing is deleted.
                if (_tmp == null) {
                    _stmt.s0(_argIndex);
                } else {
                    _stmt.f(_argIndex, _tmp);
                }
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    deleteByTypeQuery.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = deleteAllQuery.a();
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    deleteAllQuery.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAlarmsByType(final AlarmType type,
            d_2<? super List<AlarmTable>> $completion) {
        final g0_2 _statement = g0_2.e("SELECT * FROM alarm WHERE type = ? AND state = 'unread' ORDER BY inserted_at DESC", 1);
        int _argIndex = 1;
        String _tmp = alarmTypeConverter.fromAlarmType(type);
        // A null type binds NULL, which matches no row, so the result is an empty list.
        if (_tmp == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.f(_argIndex, _tmp);
        }
        // The signal goes along with the query; nothing in this method cancels it.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    // Column positions are looked up once, before the loop, rather than for every
                    // row.
                    final int _cursorIndexOfId = b_2.b(_cursor, "id");
                    final int _cursorIndexOfType = b_2.b(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = b_2.b(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = b_2.b(_cursor, "title");
                    final int _cursorIndexOfBody = b_2.b(_cursor, "body");
                    final int _cursorIndexOfData = b_2.b(_cursor, "data");
                    final int _cursorIndexOfState = b_2.b(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = b_2.b(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = b_2.b(_cursor, "push_condition_type");
                    // The list is presized to the row count. No rows gives an empty list, never
                    // null.
                    final List<AlarmTable> _result = new ArrayList<AlarmTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmTable _item;
                        final int _tmpId;
                        // The id is read with getInt and has no null check, unlike the other
                        // columns.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final AlarmType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        // NULL type text reaches the converter as null, and the converter alone
                        // decides what that becomes.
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
                    // On success or failure, the cursor is closed before the statement is
                    // released. The statement serves this single call only.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        final g0_2 _statement = g0_2.e("SELECT COUNT(id) from alarm WHERE state = 'unread'", 0);
        return database.e.c(new String[]{"alarm"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final Integer _result;
                    // COUNT always returns exactly one row with a non-null number, so the result
                    // is 0 or more and the null branches do not fire for this query.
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
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object markAllAsReadAlarm(d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = markAllReadQuery.a();
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    markAllReadQuery.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(d_2<? super List<AlarmTable>> $completion) {
        final g0_2 _statement = g0_2.e("SELECT * FROM alarm ORDER BY inserted_at", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                // The statement is released in finally below, so this callable cannot be run a
                // second time.
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfId = b_2.b(_cursor, "id");
                    final int _cursorIndexOfType = b_2.b(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = b_2.b(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = b_2.b(_cursor, "title");
                    final int _cursorIndexOfBody = b_2.b(_cursor, "body");
                    final int _cursorIndexOfData = b_2.b(_cursor, "data");
                    final int _cursorIndexOfState = b_2.b(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = b_2.b(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = b_2.b(_cursor, "push_condition_type");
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

    @Override
    public LiveData<List<AlarmTable>> observeAll() {
        final g0_2 _statement = g0_2.e("SELECT * FROM alarm ORDER BY inserted_at", 0);
        return database.e.c(new String[]{"alarm"}, new Callable<List<AlarmTable>>() {
            @Override
            public List<AlarmTable> call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfId = b_2.b(_cursor, "id");
                    final int _cursorIndexOfType = b_2.b(_cursor, "type");
                    final int _cursorIndexOfInsertedAt = b_2.b(_cursor, "inserted_at");
                    final int _cursorIndexOfTitle = b_2.b(_cursor, "title");
                    final int _cursorIndexOfBody = b_2.b(_cursor, "body");
                    final int _cursorIndexOfData = b_2.b(_cursor, "data");
                    final int _cursorIndexOfState = b_2.b(_cursor, "state");
                    final int _cursorIndexOfTitleHighlight = b_2.b(_cursor, "title_highlight");
                    final int _cursorIndexOfSelleNoType = b_2.b(_cursor, "push_condition_type");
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
                    // Only the cursor is closed here. The statement stays bound for later calls.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object countById(final int id, d_2<? super Integer> $completion) {
        return k_2.b(database, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final f_2 _stmt = markReadByIdQuery.a();
                int _argIndex = 1;
                // The id fills the only placeholder, at index 1.
                _stmt.j(_argIndex, id);
                database.c();
                try {
                    final Integer _result = _stmt.K();
                    database.p();
                    return _result;
                } finally {
                    database.l();
                    markReadByIdQuery.c(_stmt);
                }
            }
        }, $completion);
    }
}
