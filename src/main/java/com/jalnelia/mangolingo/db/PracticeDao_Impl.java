/*
 * Saves and reads practice records, each a part with its play count and best score, in the
 * `practice` table through Room. insert writes one record, replacing any row it conflicts with on
 * a unique key. deleteAll empties the table with a shared compiled statement, and getPracticeInfo
 * looks up a single record by part. Each method runs as a suspend call through
 * CoroutinesRoom.execute, with writes inside a transaction.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.PracticeInfoTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PracticeDao_Impl extends PracticeDao {
	public final RoomDatabase database;
	public final EntityInsertionAdapter insertAdapter;
	public final SharedSQLiteStatement deleteAllStatement;
	public PracticeDao_Impl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter(database) {
			@Override
			public final String createQuery() {
				// OR REPLACE makes a record that conflicts on a unique key overwrite the stored
				// row, so saving the same record again updates it instead of failing.
				return "INSERT OR REPLACE INTO `practice` (`part`,`play_count`,`max_score`) VALUES (?,?,?)";
			}

			@Override
			public final void bind(SupportSQLiteStatement statement, Object o) {
				final PracticeInfoTable entity = (PracticeInfoTable) o;
				if (entity.getPart() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getPart());
				}
				// Both counters are bound as integers, and getPracticeInfo reads them back with
				// getInt.
				statement.bindLong(2, entity.getPlayCount());
				statement.bindLong(3, entity.getMaxScore());
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public final String createQuery() {
				final String _query = "DELETE FROM practice";
				return _query;
			}
		};
	}

	@Override
	public final Object insert(final PracticeInfoTable practiceInfo,
			final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, () -> {
			database.beginTransaction();
			try {
				// The single insert runs in its own transaction. If it throws, endTransaction
				// rolls back because setTransactionSuccessful was never reached.
				insertAdapter.insert(practiceInfo);
				database.setTransactionSuccessful();
				return Unit.INSTANCE;
			} finally {
				database.endTransaction();
			}
		}, $completion);
	}

	@Override
	public final Object deleteAll(final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, () -> {
			// The statement is acquired before the transaction and released after endTransaction
			// in finally, so the shared statement is returned even if the delete fails.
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
		}, $completion);
	}

	@Override
	public final Object getPracticeInfo(final String part,
			final Continuation<? super PracticeInfoTable> $completion) {
		// LIMIT 1 combined with moveToFirst means at most one row is read. If no row matches, the
		// result is null.
		final String _sql = "SELECT * FROM practice WHERE part = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null part binds SQL NULL, and `part = NULL` is never true in SQL. So a null argument
		// finds no row and the method returns null.
		if (part == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, part);
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
			final Cursor _cursor = DBUtil.query(database, _statement, false, null);
			try {
				final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
				final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
				final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score");
				final PracticeInfoTable _result;
				if (_cursor.moveToFirst()) {
					// A NULL part column becomes a null part, while play count and max score are
					// read as ints in the same order as the constructor parameters.
					_result = new PracticeInfoTable(_cursor.isNull(_cursorIndexOfPart) ? null : _cursor.getString(_cursorIndexOfPart), _cursor.getInt(_cursorIndexOfPlayCount), _cursor.getInt(_cursorIndexOfMaxScore));
				} else {
					_result = null;
				}
				return _result;
			} finally {
				// The cursor and the pooled query are both freed in finally, whether a row was
				// found, the read threw, or the call was cancelled.
				_cursor.close();
				_statement.release();
			}
		}, $completion);
	}
}
