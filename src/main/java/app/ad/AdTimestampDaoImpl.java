/*
 * Stores and reads ad timestamp rows in the ad_timestamp table through Room. Each AdType becomes
 * its stored string through the shared EntityMapper on write and is parsed back on read. The three
 * suspending operations run through CoroutinesRoom.execute, so callers pass a Continuation. Writes
 * use the insertion adapter or the shared delete statement inside a transaction. observeTimestamps
 * hands its bound query to an AdTimestampListCallable, which Room re-runs whenever the table
 * changes.
 */
package app.ad;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.ad.AdTimestampTable;

import app.data.mapping.EntityMapper;

import ads.AdType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class AdTimestampDaoImpl extends AdTimestampRepository {
	public final RoomDatabase database;
	
	/**
	 * Shared by the insert adapter, both queries and AdTimestampListCallable, which reaches it
	 * through this field.
	 */
	public final EntityMapper converter = new EntityMapper(null);
	
	public final EntityInsertionAdapter<AdTimestampTable> insertAdapter;
	
	public final DeleteAllAdTimestampQuery deleteAdapter;
	
	public AdTimestampDaoImpl(RoomDatabase database) {
		this.database = database;
		// Binds the four columns in the order the INSERT lists them. The id is always bound; a
		// null type key, ad data or expiry string is written as SQL NULL.
		insertAdapter = new EntityInsertionAdapter<AdTimestampTable>(database) {
				@Override
				public void bind(SupportSQLiteStatement statement,
						AdTimestampTable entity) {
					statement.bindLong(1, entity.getId());
					final String typeKey = converter.toRewardKey(entity.getType());
					if (typeKey == null) {
						statement.bindNull(2);
					} else {
						statement.bindString(2, typeKey);
					}
					if (entity.getAdData() == null) {
						statement.bindNull(3);
					} else {
						statement.bindString(3, entity.getAdData());
					}
					if (entity.getAvailableUntil() == null) {
						statement.bindNull(4);
					} else {
						statement.bindString(4, entity.getAvailableUntil());
					}
				}
				
				@Override
				public String createQuery() {
					// OR REPLACE makes every insert an upsert: a row that clashes with an existing
					// one on a key or unique constraint replaces it instead of failing.
					return "INSERT OR REPLACE INTO `ad_timestamp` (`id`,`type`,`ad_data`,`available_until`) VALUES (?,?,?,?)";
				}
			};
		deleteAdapter = new DeleteAllAdTimestampQuery(database);
	}
	
	@Override
	public LiveData observeTimestamps() {
		// Only rows of the 24-hour sub-topic reward type are observed, ordered by available_until
		// as text, largest first.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ad_timestamp WHERE type = ? ORDER BY available_until DESC", 1);
		final String typeKey = converter.toRewardKey(AdType.REWARD_SUB_TOPIC_24_HOURS);
		// If the mapper yields no key, the parameter is bound to NULL. Because type = NULL matches
		// no row, the observed list stays empty.
		if (typeKey == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, typeKey);
		}
		// The statement is not released here. The callable keeps it for every re-run and releases
		// it only when finalized.
		return database.getInvalidationTracker().createLiveData(new String[] {"ad_timestamp"}, new AdTimestampListCallable(this, _statement));
	}
	
	@Override
	public Object deleteAll(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
				@Override
				public Unit call() throws Exception {
					// The shared statement is acquired per call and handed back in finally after
					// the transaction ends. The next deleteAll can therefore reuse it even if this
					// delete throws.
					final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
					database.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						database.setTransactionSuccessful();
						Unit _result = Unit.INSTANCE;
						return _result;
					} finally {
						database.endTransaction();
						deleteAdapter.release(_stmt);
					}
				}
			}, continuation);
	}
	
	@Override
	public Object upsertTimestamp(final AdTimestampTable timestamp, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
				@Override
				public Unit call() throws Exception {
					database.beginTransaction();
					try {
						// If insert throws, setTransactionSuccessful is skipped and endTransaction
						// rolls the write back.
						insertAdapter.insert(timestamp);
						database.setTransactionSuccessful();
						Unit _result = Unit.INSTANCE;
						return _result;
					} finally {
						database.endTransaction();
					}
				}
			}, continuation);
	}
	
	@Override
	public Object findTimestamp(AdType type, String adData, Continuation<? super AdTimestampTable> continuation) {
		// Picks the one row with the greatest available_until text for the given type and ad data;
		// when none match, the result is null.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ad_timestamp WHERE type = ? AND ad_data = ? ORDER BY available_until DESC LIMIT 1", 2);
		int _argIndex = 1;
		final String typeKey = converter.toRewardKey(type);
		if (typeKey == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, typeKey);
		}
		_argIndex = 2;
		// A null adData is bound as NULL. Since ad_data = NULL is never true, the lookup then
		// yields null.
		if (adData == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, adData);
		}
		CancellationSignal __cancellationSignal = new CancellationSignal();
		// This is a read, so false is passed for the transaction flag. The cancellation signal
		// lets the query stop if the coroutine is cancelled.
		return CoroutinesRoom.execute(database, false,
			__cancellationSignal, new Callable<AdTimestampTable>() {
				@Override
				public AdTimestampTable call() throws Exception {
					final Cursor _cursor = DBUtil.query(database, _statement, false);
					try {
						final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
						final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
						final int _cursorIndexOfAdData = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_data");
						final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "available_until");
						AdTimestampTable _result;
						if (_cursor.moveToFirst()) {
							final int _tmpId;
							_tmpId = _cursor.getInt(_cursorIndexOfId);
							final String _tmp;
							if (_cursor.isNull(_cursorIndexOfType)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getString(_cursorIndexOfType);
							}
							final AdType _tmpType;
							_tmpType = converter.parseRewardType(_tmp);
							final String _tmpAdData;
							if (_cursor.isNull(_cursorIndexOfAdData)) {
								_tmpAdData = null;
							} else {
								_tmpAdData = _cursor.getString(_cursorIndexOfAdData);
							}
							final String _tmpAvailableUntil;
							if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
								_tmpAvailableUntil = null;
							} else {
								_tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
							}
							_result = new AdTimestampTable(_tmpId,_tmpType,_tmpAdData,_tmpAvailableUntil);
						} else {
							_result = null;
						}
						return _result;
					} finally {
						_cursor.close();
						// Released after its single run, unlike the observed query, which is kept
						// for re-runs.
						_statement.release();
					}
				}
			},continuation);
	}
}
