package app.data.menu;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k_2;

import l1.f_2;

import np.p_2;

import rp.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class MenuUpdateInfoDao2 extends MenuUpdateInfoDao {
    public final b0_2 database;
    public final MenuUpdateInfoInsertAdapter insertAdapter;
    public final MenuUpdateInfoDeleteAllStatement deleteAdapter;

    public MenuUpdateInfoDao2(b0_2 database) {
        this.database = database;
        this.insertAdapter = new MenuUpdateInfoInsertAdapter(database);
        final AtomicBoolean lock = new AtomicBoolean(false);
        this.deleteAdapter = new MenuUpdateInfoDeleteAllStatement(database);
    }

    @Override
    public Object insert(final MenuUpdateInfoTable entity, d_2<? super p_2> continuation) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                database.c();
                try {
                    // Uses the adapter's INSERT OR REPLACE, so a conflicting row is replaced, not
                    // kept.
                    insertAdapter.h(entity);
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<MenuUpdateInfoTable> entities,
                            d_2<? super p_2> continuation) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                database.c();
                try {
                    // All entities are written inside one c()/l() bracket, and p() is reached only
                    // if every insert returns normally.
                    insertAdapter.g(entities);
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(d_2<? super p_2> continuation) {
        return k_2.b(database, new Callable<p_2>() {
            @Override
            public p_2 call() throws Exception {
                // The statement is taken before c() and handed back through deleteAdapter.c in
                // finally, after l(), so it is returned even when execution throws.
                final f_2 _stmt = deleteAdapter.a();
                database.c();
                try {
                    _stmt.K();
                    database.p();
                    return p_2.a;
                } finally {
                    database.l();
                    deleteAdapter.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByMenuIds(List<String> ids,
                               d_2<? super List<MenuUpdateInfoTable>> continuation) {
        // One placeholder per id, bound from index 1; e.g. three ids give three arguments bound at
        // 1, 2 and 3.
        final StringBuilder _stringBuilder = android.support.v4.media.c_2.a("select * from `menu_update_info` where `type` in (");
        final int _inputSize = ids.size();
        k1.d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final g0_2 _statement = g0_2.e(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null id is bound as SQL NULL, and `type in (NULL)` matches no row.
            if (_item == null) {
                _statement.s0(_argIndex);
            } else {
                _statement.f(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<List<MenuUpdateInfoTable>>() {
            @Override
            public List<MenuUpdateInfoTable> call() throws Exception {
                final Cursor _cursor = k1.c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfType = k1.b_2.b(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = k1.b_2.b(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = k1.b_2.b(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = k1.b_2.b(_cursor, "updated_at");
                    final List<MenuUpdateInfoTable> _result = new ArrayList<MenuUpdateInfoTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MenuUpdateInfoTable _item_1;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final long _tmpVisitedAt;
                        _tmpVisitedAt = _cursor.getLong(_cursorIndexOfVisitedAt);
                        final int _tmpUpdatedItemCount;
                        _tmpUpdatedItemCount = _cursor.getInt(_cursorIndexOfUpdatedItemCount);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item_1 = new MenuUpdateInfoTable(_tmpType,_tmpVisitedAt,_tmpUpdatedItemCount,_tmpUpdatedAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // One-shot query: the statement is released after its single run, unlike the
                    // observed queries below.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByMenuId(String id, d_2<? super MenuUpdateInfoTable> continuation) {
        // At most one row is read; when none matches, the result is null.
        final String _sql = "select * from `menu_update_info` where `type` = ? limit 1";
        final g0_2 _statement = g0_2.e(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and `type = NULL` is never true, so the result is then null.
        if (id == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.f(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.a(database, _cancellationSignal, new Callable<MenuUpdateInfoTable>() {
            @Override
            public MenuUpdateInfoTable call() throws Exception {
                final Cursor _cursor = k1.c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfType = k1.b_2.b(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = k1.b_2.b(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = k1.b_2.b(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = k1.b_2.b(_cursor, "updated_at");
                    final MenuUpdateInfoTable _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final long _tmpVisitedAt;
                        _tmpVisitedAt = _cursor.getLong(_cursorIndexOfVisitedAt);
                        final int _tmpUpdatedItemCount;
                        _tmpUpdatedItemCount = _cursor.getInt(_cursorIndexOfUpdatedItemCount);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new MenuUpdateInfoTable(_tmpType,_tmpVisitedAt,_tmpUpdatedItemCount,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<MenuUpdateInfoTable>> observeAll() {
        // Only rows whose type contains "theme_" are returned. In LIKE, "_" matches any single
        // character and ASCII case is ignored, so "THEMEx1" also matches.
        final String _sql = "select * from `menu_update_info` where `type` like '%' || ? || '%'";
        final g0_2 _statement = g0_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.f(_argIndex, "theme_");
        // The statement is owned by MenuUpdateInfoListQuery, which releases it in its finalize,
        // not after each run.
        return database.e.c(new String[]{"menu_update_info"}, new MenuUpdateInfoListQuery(this,_statement));
    }

    @Override
    public LiveData<List<MenuUpdateInfoTable>> observeByMenuIds(List<String> ids) {
        // Same placeholder building and NULL binding as getByMenuIds.
        final StringBuilder _stringBuilder = android.support.v4.media.c_2.a("select * from `menu_update_info` where `type` in (");
        final int _inputSize = ids.size();
        k1.d_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final g0_2 _statement = g0_2.e(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.s0(_argIndex);
            } else {
                _statement.f(_argIndex, _item);
            }
            _argIndex++;
        }
        // This callable may run more than once, so the cursor is closed per run and the statement
        // is released only in finalize.
        return database.e.c(new String[]{"menu_update_info"}, new Callable<List<MenuUpdateInfoTable>>() {
            @Override
            public List<MenuUpdateInfoTable> call() throws Exception {
                final Cursor _cursor = k1.c_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfType = k1.b_2.b(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = k1.b_2.b(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = k1.b_2.b(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = k1.b_2.b(_cursor, "updated_at");
                    final List<MenuUpdateInfoTable> _result = new ArrayList<MenuUpdateInfoTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MenuUpdateInfoTable _item_1;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final long _tmpVisitedAt;
                        _tmpVisitedAt = _cursor.getLong(_cursorIndexOfVisitedAt);
                        final int _tmpUpdatedItemCount;
                        _tmpUpdatedItemCount = _cursor.getInt(_cursorIndexOfUpdatedItemCount);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item_1 = new MenuUpdateInfoTable(_tmpType,_tmpVisitedAt,_tmpUpdatedItemCount,_tmpUpdatedAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }
}
