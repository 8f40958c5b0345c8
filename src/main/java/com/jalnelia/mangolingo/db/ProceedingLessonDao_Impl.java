package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.ProceedingLessonTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k0_2;
import app.data.k_2;
import app.data.n_2;
import k1.c_2;
import l1.f_2;

import np.p_2;
import rp.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class ProceedingLessonDao_Impl extends ProceedingLessonDao {
    public final b0_2 database;

    public final n_2 insertionAdapter;

    public final ProceedingLessonTypeConverter typeConverter = new ProceedingLessonTypeConverter();

    public final k0_2 deleteByTypeItemRoundStatement;

    public final k0_2 deleteByRoundStatement;

    public final k0_2 deleteAllStatement;

    public ProceedingLessonDao_Impl(b0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new n_2(__db) {
            @Override
            public final String b() {
                // OR REPLACE means a row that clashes on a unique or primary key is deleted and
                // this one written in its place, so saving the same key twice does not throw.
                return "INSERT OR REPLACE INTO `proceeding_lesson` (`round`,`type`,`item_id`,`raw_data`) VALUES (?,?,?,?)";
            }

            // Binds the entity's columns to the insert statement's placeholders
            @Override
            public final void d(f_2 statement, Object object) {
                // Indices 1 to 4 follow the column list in the INSERT text. Reordering either side
                // without the other stores values in the wrong columns.
                ProceedingLessonTable entity = (ProceedingLessonTable) object;
                if (entity.getRound() == null) {
                    statement.s0(1);
                } else {
                    statement.j(1, entity.getRound().intValue());
                }
                // Stored through the same converter the queries use for their type arguments, so a
                // stored row and a later lookup compare equal strings.
                final String _tmp = typeConverter.toDbString(entity.getType());
                if (_tmp == null) {
                    statement.s0(2);
                } else {
                    statement.f(2, _tmp);
                }
                // item_id has no null branch, unlike round, type and raw_data.
                statement.j(3, entity.getItemId());
                if (entity.getRawData() == null) {
                    statement.s0(4);
                } else {
                    statement.f(4, entity.getRawData());
                }
            }
        };
        this.deleteByTypeItemRoundStatement = new DeleteByTypeItemRoundStatement(__db);
        this.deleteByRoundStatement = new DeleteByRoundStatement(__db);
        this.deleteAllStatement = new DeleteAllStatement(__db);
    }

    @Override
    public Object insert(final ProceedingLessonTable table, d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                // c() begins, p() marks successful and l() ends the transaction
                database.c();
                try {
                    insertionAdapter.h(table);
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteLesson(final int round, d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = deleteByRoundStatement.a();
                int _argIndex = 1;
                _stmt.j(_argIndex, round);
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    // Placed in finally so it runs after the transaction ends, even when the
                    // delete throws.
                    deleteByRoundStatement.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object setProgress(final ProceedingLessonType type, final int itemId, final int round,
            d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = deleteByTypeItemRoundStatement.a();
                // The binding order type, item_id, round matches the placeholders in
                // DeleteByTypeItemRoundStatement.
                int _argIndex = 1;
                final String _tmp = typeConverter.toDbString(type);
                if (_tmp == null) {
                    _stmt.s0(_argIndex);
                } else {
                    _stmt.f(_argIndex, _tmp);
                }
                _argIndex = 2;
                _stmt.j(_argIndex, itemId);
                _argIndex = 3;
                _stmt.j(_argIndex, round);
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    deleteByTypeItemRoundStatement.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(d_2<? super p_2> $completion) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                final f_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    deleteAllStatement.c(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object isCompleted(final ProceedingLessonType type, final int itemId, final int round,
            d_2<? super Boolean> $completion) {
        // An aggregate with no GROUP BY always yields exactly one row, so SQLite returns 1 or 0
        // here. For example, two matching rows give COUNT 2, then 2 > 0 gives 1 and so true, while
        // no match gives 0 and false.
        final String _sql = "SELECT COUNT(item_id) > 0 FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
        // Arguments are bound here on the calling thread. The statement is released in the
        // callable's finally, so a new one is built for each call.
        final g0_2 _statement = g0_2.e(_sql, 3);
        int _argIndex = 1;
        final String _tmp = typeConverter.toDbString(type);
        if (_tmp == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.f(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.j(_argIndex, itemId);
        _argIndex = 3;
        _statement.j(_argIndex, round);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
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
                            _result = _tmp_2 != 0;
                        }
                    } else {
                        // Reached only when the cursor has no row. A NULL first column also maps
                        // to null rather than false.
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
    public Object getAllLessonIds(d_2<? super List<String>> $completion) {
        // The type is inlined rather than passed through the converter, so this matches only rows
        // whose stored type is exactly 'lesson'. If the converter's string for that type changes,
        // this literal must follow.
        final String _sql = "SELECT raw_data FROM proceeding_lesson WHERE type = 'lesson'";
        final g0_2 _statement = g0_2.e(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    // Rows with NULL raw_data stay in the list as null elements. An empty table
                    // gives an empty list, never null.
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
            d_2<? super String> $completion) {
        final String _sql = "SELECT raw_data FROM proceeding_lesson WHERE type = ? AND item_id = ? AND round = ?";
        final g0_2 _statement = g0_2.e(_sql, 3);
        int _argIndex = 1;
        final String _tmp = typeConverter.toDbString(type);
        if (_tmp == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.f(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.j(_argIndex, itemId);
        _argIndex = 3;
        _statement.j(_argIndex, round);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final String _result;
                    // Only the first matching row is read. No match or a NULL raw_data yields
                    // null.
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
    public Object countLessons(final int round, d_2<? super Integer> $completion) {
        final String _sql = "SELECT item_id FROM proceeding_lesson WHERE round = ?";
        final g0_2 _statement = g0_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.j(_argIndex, round);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = c_2.b(database, _statement, false);
                try {
                    final Integer _result;
                    // Only the first matching row's item_id is read. No match or a NULL value
                    // yields null.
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
