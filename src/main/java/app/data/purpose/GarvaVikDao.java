/*
 * Room data access for the learning_purpose table, where the newest row by updated_at counts as
 * the current one. Reads come as a LiveData that re-runs its query whenever the table is
 * invalidated, or as a blocking single lookup. Writes (delete all, insert, update) run as suspend
 * calls through CoroutinesRoom inside a transaction, using the three statement adapters built in
 * the constructor. saveTable runs the superclass's own save logic inside one Room transaction by
 * way of GarvaVikUpsertCallable and superSaveTable, so those steps commit or roll back together.
 */
package app.data.purpose;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.table.GarvaVikTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class GarvaVikDao extends GarvaVikSource {
	/**
	 * Shared by the adapters and every query; all transactions here begin and end on it.
	 */
	public final RoomDatabase database;

	public final GarvaVikInsertAdapter insertAdapter;

	public final GarvaVikUpdateAdapter updateAdapter;

	public final GarvaVikDeleteStatement deleteAdapter;

	/**
	 * All three adapters are bound to the same database, so their statements join the transactions
	 * this class opens.
	 */
	public GarvaVikDao(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new GarvaVikInsertAdapter(database);
		this.updateAdapter = new GarvaVikUpdateAdapter(database);
		this.deleteAdapter = new GarvaVikDeleteStatement(database);
	}

	@Override
	public LiveData<GarvaVikTable> observeTable() {
		// ORDER BY updated_at DESC LIMIT 1 picks the latest row: with rows updated at 100 and 200,
		// only the 200 row comes back.
		final String _sql = "SELECT * FROM learning_purpose ORDER BY updated_at DESC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The callable runs again each time learning_purpose is invalidated, so observers receive
		// the newest row after any write to the table.
		return database.getInvalidationTracker().createLiveData(new String[]{"learning_purpose"}, new Callable<GarvaVikTable>() {
			@Override
			
			public GarvaVikTable call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
					final GarvaVikTable _result;
					// An empty table yields null, which the LiveData emits as its value.
					if (_cursor.moveToFirst()) {
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						final int _tmpCode;
						_tmpCode = _cursor.getInt(_cursorIndexOfCode);
						final String _tmpName;
						// name and title are the nullable columns; id, code and updated_at are
						// read as primitives.
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final long _tmpUpdatedAt;
						_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
						_result = new GarvaVikTable(_tmpId,_tmpCode,_tmpName,_tmpTitle,_tmpUpdatedAt);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// Only the cursor is closed here, because the statement is reused on every
					// re-run.
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				// The query must outlive each individual run, so it is released only when the
				// callable is garbage-collected.
				_statement.release();
			}
		});
	}

	@Override
	
	public GarvaVikTable getCurrentTable() {
		final String _sql = "SELECT * FROM learning_purpose ORDER BY updated_at DESC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Fails fast when called inside a suspending transaction, since this read blocks the
		// calling thread.
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final GarvaVikTable _result;
			// Returns null when the table is empty.
			if (_cursor.moveToFirst()) {
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final int _tmpCode;
				_tmpCode = _cursor.getInt(_cursorIndexOfCode);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final long _tmpUpdatedAt;
				_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
				_result = new GarvaVikTable(_tmpId,_tmpCode,_tmpName,_tmpTitle,_tmpUpdatedAt);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			// Released here because, unlike the LiveData query, this statement serves a single
			// read.
			_statement.release();
		}
	}

	@Override
	
	
	public Object refresh(Continuation<? super Unit> continuation) {
		// The true argument makes Room run the callable on its transaction executor.
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The shared statement is taken from the adapter and handed back in finally, even
				// if the delete throws.
				final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
				database.beginTransaction();
				try {
					// If the delete throws, setTransactionSuccessful is skipped and endTransaction
					// rolls the transaction back.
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
	public Object insertTable(final GarvaVikTable entity,
			Continuation<? super Long> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				database.beginTransaction();
				try {
					final GarvaVikInsertAdapter _adapter = insertAdapter;
					final SupportSQLiteStatement _stmt = _adapter.acquire();
					final long _result;
					try {
						_adapter.bind(_stmt, entity);
						// Returns the row id SQLite reports for the insert; a conflict under OR
						// ABORT throws, and the transaction is rolled back.
						_result = _stmt.executeInsert();
					} finally {
						_adapter.release(_stmt);
					}
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object updateTable(final GarvaVikTable entity,
			Continuation<? super Integer> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				int _sum = 0;
				database.beginTransaction();
				try {
					// handle returns the number of rows the UPDATE changed, so 0 means no row had
					// the entity's id.
					_sum += updateAdapter.handle(entity);
					database.setTransactionSuccessful();
					return _sum;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * withTransaction passes the callable its own continuation, so the superclass's suspending
	 * steps all run in one transaction.
	 */
	@Override
	public Object saveTable(GarvaVikTable entity, 
			Continuation<? super Integer> continuation) {
		// The upsert steps live in GarvaVikSource.saveTable. The result is an Integer delivered
		// through the continuation.
		return RoomDatabaseKt.withTransaction(database,   
				new GarvaVikUpsertCallable(this, entity),
				continuation);
		}

	/** GarvaVikSource's own saveTable body, which GarvaVikUpsertCallable runs in the transaction. */
	public Object superSaveTable(GarvaVikTable entity, Continuation<? super Integer> continuation) {
		// Needed because the callable, being a separate class, cannot call super.saveTable on this
		// DAO.
		return super.saveTable(entity, continuation);
	}
}
