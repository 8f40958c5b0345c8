/*
 * Persists the user record through Room with an insert, two partial updates, a full delete and a
 * one-row read. Each of these hands its work to CoroutinesRoom.execute as a Callable. The adapters
 * are built once in the constructor against one database and reused by every call. Each write
 * opens its own transaction and commits only if its adapter call returns normally. saveUser
 * instead wraps the inherited implementation in withTransaction, so any of these methods it calls
 * run within that one outer transaction.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.user.UserTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserDao_Impl extends UserDao {
    /**
     * Every adapter below is compiled against this database, and each method's transaction and
     * query runs on it.
     */
    public final RoomDatabase database;

    /**
     * Reused insert-or-replace statement for single UserTable rows.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Runs the id-and-email update. handle binds one UserEmail, executes the update and returns
     * the changed-row count, which updateEmail discards.
     */
    public final EntityDeletionOrUpdateAdapter updateEmailAdapter;

    /**
     * Same pattern for the real_name column, fed by UserRealName objects.
     */
    public final EntityDeletionOrUpdateAdapter updateRealNameAdapter;

    /**
     * Pooled statement; acquire and release bracket each deleteAll call.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    public UserDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new UserDao_Impl$1(__db);
        this.updateEmailAdapter = new UserDao_Impl$2(__db);
        this.updateRealNameAdapter = new UserDao_Impl$3(__db);
        this.deleteAllAdapter = new UserDao_Impl$4(__db);
    }

    // Runs the base implementation inside a single database transaction.
    @Override
    public final Object saveUser(final UserTable table, Continuation<? super Unit> $completion) {
        // The lambda calls the superclass method with the continuation Room supplies, so the base
        // logic suspends inside the transaction. An exception from it rolls back every write made
        // in that transaction.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> UserDao_Impl.super.saveUser(table, __cont), $completion);
    }

    @Override
    public final Object insertUser(final UserTable user, Continuation<? super Unit> $completion) {
        // With true, Room runs this write on its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // A row that conflicts on a unique key is replaced rather than failing the
                    // insert.
                    insertionAdapter.insert(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateEmail(final UserEmail userEmail, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If no row has the given id, nothing changes and no exception is raised; the
                    // transaction still commits.
                    updateEmailAdapter.handle(userEmail);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateRealName(final UserRealName userRealName,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // As with the email update, a missing id changes no row and still commits.
                    updateRealNameAdapter.handle(userRealName);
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
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction in finally, so the pooled statement is
                    // returned even if the delete throws.
                    deleteAllAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object getUser(Continuation<? super UserTable> $completion) {
        // There is no ORDER BY, so with several rows the one returned is whichever SQLite yields
        // first.
        final String _sql = "SELECT * FROM user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserTable>() {
            @Override
            public UserTable call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "session_token");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "real_name");
                    final UserTable _result;
                    // moveToFirst is false on an empty table, which makes the result null; callers
                    // must handle a missing user.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // Every column is nullable text, so each one is checked with isNull before
                        // getString. The constructor arguments follow the insert's column order.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final String _tmpSessionToken;
                        if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                            _tmpSessionToken = null;
                        } else {
                            _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpRealName;
                        if (_cursor.isNull(_cursorIndexOfRealName)) {
                            _tmpRealName = null;
                        } else {
                            _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
                        }
                        _result = new UserTable(_tmpId,_tmpNickname,_tmpSessionToken,_tmpEmail,_tmpRealName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on every path, including
                    // a thrown column lookup.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
