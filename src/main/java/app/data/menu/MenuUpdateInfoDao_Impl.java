/*
 * Room data access for the menu_update_info table, where each row holds a type string, visited_at
 * and updated_at longs, and an updated_item_count int. Writes run inside a transaction through
 * CoroutinesRoom.execute and suspend the caller. One-shot reads run outside a transaction with a
 * CancellationSignal and return a list or a single row. Observing reads return LiveData from the
 * invalidation tracker, which re-runs the query whenever menu_update_info changes. Those
 * statements therefore stay bound and are released only when their callable is garbage-collected.
 */
package app.data.menu;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings("unchecked")
public final class MenuUpdateInfoDao_Impl extends MenuUpdateInfoDao {
    /**
     * Shared by every query here and by MenuUpdateInfoListQuery.
     */
    public final RoomDatabase database;
    /**
     * Binds and runs the insert-or-replace statement for insert and insertAll.
     */
    public final MenuUpdateInfoInsertAdapter insertAdapter;
    /**
     * Pooled statement that clears the table for deleteAll.
     */
    public final MenuUpdateInfoDeleteAllStatement deleteAdapter;

    public MenuUpdateInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MenuUpdateInfoInsertAdapter(database);
        final AtomicBoolean lock = new AtomicBoolean(false);
        this.deleteAdapter = new MenuUpdateInfoDeleteAllStatement(database);
    }

    @Override
    public Object insert(final MenuUpdateInfoTable entity, Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction executor, and the call suspends
        // until the callable finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction commits only if setTransactionSuccessful is reached before
                // endTransaction.
                database.beginTransaction();
                try {
                    // If insert throws, endTransaction runs without setTransactionSuccessful, so
                    // the write is rolled back.
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<MenuUpdateInfoTable> entities,
                            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Every entity is written in the one transaction, so one failing row rolls
                    // back the whole list.
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // so the next deleteAll can reuse it even when this delete fails.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByMenuIds(List<String> ids,
                               Continuation<? super List<MenuUpdateInfoTable>> continuation) {
        // Builds the IN list with one placeholder per id. For example, ids ["a","b"] give "... in
        // (?,?)", and an empty list gives "in ()" with nothing bound.
        final StringBuilder _stringBuilder = new StringBuilder("select * from `menu_update_info` where `type` in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids because the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1.
        int _argIndex = 1;
        for (String _item : ids) {
            // A null id is bound as NULL, which no type compares equal to, so it matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag keeps this read outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MenuUpdateInfoTable>>() {
            @Override
            public List<MenuUpdateInfoTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once per query and throw if a column is absent.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    // Sized to the row count so the list does not grow while it fills.
                    final List<MenuUpdateInfoTable> _result = new ArrayList<MenuUpdateInfoTable>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MenuUpdateInfoTable _item_1;
                        final String _tmpType;
                        // Only type is read as nullable; the other three columns are read straight
                        // into primitives.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final long _tmpVisitedAt;
                        // visited_at and updated_at are read as long and updated_item_count as
                        // int, which are the types MenuUpdateInfoTable is built from.
                        _tmpVisitedAt = _cursor.getLong(_cursorIndexOfVisitedAt);
                        final int _tmpUpdatedItemCount;
                        _tmpUpdatedItemCount = _cursor.getInt(_cursorIndexOfUpdatedItemCount);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Arguments go in the order type, visited at, updated item count, updated
                        // at.
                        _item_1 = new MenuUpdateInfoTable(_tmpType,_tmpVisitedAt,_tmpUpdatedItemCount,_tmpUpdatedAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Both the cursor and the statement are freed here because this statement runs
                    // only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByMenuId(String id, Continuation<? super MenuUpdateInfoTable> continuation) {
        // limit 1 returns at most one row even if several rows share the type.
        final String _sql = "select * from `menu_update_info` where `type` = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, so the query finds nothing and null is returned.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MenuUpdateInfoTable>() {
            @Override
            public MenuUpdateInfoTable call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final MenuUpdateInfoTable _result;
                    // When there is no row, the method yields null rather than throwing.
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
                    // The statement is released after this single read, so a later call cannot
                    // reuse it.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<MenuUpdateInfoTable>> observeAll() {
        // Returns only rows whose type contains the bound text. LIKE treats the underscore as a
        // one-character wildcard, so "theme_" matches "theme_a" and also "themeXa". SQLite LIKE
        // also ignores ASCII case.
        final String _sql = "select * from `menu_update_info` where `type` like '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, "theme_");
        // The list query keeps the bound statement and runs it on each invalidation of
        // menu_update_info while the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"menu_update_info"}, new MenuUpdateInfoListQuery(this,_statement));
    }

    @Override
    public LiveData<List<MenuUpdateInfoTable>> observeByMenuIds(List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder("select * from `menu_update_info` where `type` in (");
        // Placeholders and binding follow getByMenuIds, and the same bound statement is reused
        // every time the LiveData re-queries.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The invalidation tracker re-runs this callable whenever menu_update_info changes while
        // the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"menu_update_info"}, new Callable<List<MenuUpdateInfoTable>>() {
            @Override
            public List<MenuUpdateInfoTable> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_at");
                    final int _cursorIndexOfUpdatedItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_item_count");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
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
                    // Only the cursor is closed, because the statement must survive for the next
                    // re-query.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Releases the statement once this callable has been garbage-collected and can run
                // no more.
                _statement.release();
            }
        });
    }
}
