/*
 * Stores and loads rows of the `main_theme` table through Room, turning each MainThemeTable into
 * SQL parameters and back. The constructor builds two write adapters and a shared DELETE statement
 * once, and the suspend methods reuse them. The insert adapter replaces conflicting rows, the
 * update adapter rewrites rows matched by id, and the DELETE statement clears the table. Every
 * public method runs through CoroutinesRoom.execute: writes inside a transaction, the read with a
 * cancellation signal. Tags pass through StringListConverter and the pattern count through the
 * shared Gson instance as JSON text, so getAll must decode with the same converters that bind used
 * to encode.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.ParseKt;
import com.jalnelia.mangolingo.data.entity.theme.main.PatternCount;
import com.jalnelia.mangolingo.data.table.MainThemeTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MainThemeDao_Impl extends MainThemeDao {
	public final RoomDatabase database;
	public final EntityInsertionAdapter insertAdapter;
	public final EntityDeletionOrUpdateAdapter updateAdapter;
	/**
	 * Shared by both bind methods and getAll, so tags are written and read back in one text form.
	 */
	public final StringListConverter stringListConverter = new StringListConverter();
	public final PatternCountConverter patternCountConverter = new PatternCountConverter();
	public final SharedSQLiteStatement deleteAllStatement;
	public MainThemeDao_Impl(RoomDatabase database) {
		this.database = database;
		// With INSERT OR REPLACE, a theme that conflicts with an existing row on a unique key
		// deletes that row and takes its place instead of making the insert fail.
		this.insertAdapter = new EntityInsertionAdapter(database) {
			@Override
			public final String createQuery() {
				return "INSERT OR REPLACE INTO `main_theme` (`id`,`index`,`title`,`description`,`tags`,`pattern_count`,`color`,`image`,`updated_at`,`certified`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final void bind(SupportSQLiteStatement statement, Object o) {
				// Placeholder positions 1 to 10 follow the column list in createQuery. Changing
				// one order without the other would store values in the wrong columns.
				final MainThemeTable entity = (MainThemeTable) o;
				statement.bindLong(1, entity.getId());
				statement.bindLong(2, entity.getIndex());
				if (entity.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getTitle());
				}
				if (entity.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getDescription());
				}
				// The tag list is stored as one text column. A null from the converter is bound as
				// SQL NULL.
				final String _tmp = stringListConverter.toJsonString(entity.getTags());
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, _tmp);
				}
				final PatternCount patternCount = entity.getPatternCount();
				// A null pattern count binds SQL NULL rather than the JSON text for null, so
				// getAll's null check can restore it as null without calling Gson.
				final String _tmp_1 = patternCount != null ? ParseKt.getGson().toJson(patternCount) : null;
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getColorCode() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getColorCode());
				}
				if (entity.getImageUrl() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getImageUrl());
				}
				statement.bindLong(9, entity.getUpdatedAt());
				// SQLite has no boolean type, so certified is stored as 1 or 0. getAll reads any
				// nonzero value back as true.
				final int _tmp_2 = entity.getCertified() ? 1 : 0;
				statement.bindLong(10, _tmp_2);
			}
		};
		// With UPDATE OR REPLACE, if the new values collide with another row on a unique key, that
		// other row is removed and the update goes through.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
			@Override
			public final String createQuery() {
				return "UPDATE OR REPLACE `main_theme` SET `id` = ?,`index` = ?,`title` = ?,`description` = ?,`tags` = ?,`pattern_count` = ?,`color` = ?,`image` = ?,`updated_at` = ?,`certified` = ? WHERE `id` = ?";
			}

			@Override
			public final void bind(SupportSQLiteStatement statement, Object o) {
				final MainThemeTable entity = (MainThemeTable) o;
				statement.bindLong(1, entity.getId());
				statement.bindLong(2, entity.getIndex());
				if (entity.getTitle() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getTitle());
				}
				if (entity.getDescription() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getDescription());
				}
				final String _tmp = stringListConverter.toJsonString(entity.getTags());
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, _tmp);
				}
				final PatternCount patternCount = entity.getPatternCount();
				final String _tmp_1 = patternCount != null ? ParseKt.getGson().toJson(patternCount) : null;
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getColorCode() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getColorCode());
				}
				if (entity.getImageUrl() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getImageUrl());
				}
				statement.bindLong(9, entity.getUpdatedAt());
				final int _tmp_2 = entity.getCertified() ? 1 : 0;
				statement.bindLong(10, _tmp_2);
				// The eleventh placeholder feeds the WHERE clause with the same id as position 1.
				// A theme is matched by its own id, and one whose id is not stored changes no row.
				statement.bindLong(11, entity.getId());
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public final String createQuery() {
				final String _query = "DELETE FROM `main_theme`";
				return _query;
			}
		};
	}

	@Override
	public final Object insertAll(final List<MainThemeTable> themeList,
			final Continuation<? super Unit> $completion) {
		// The whole list is written in one transaction. If any row throws, endTransaction runs
		// without setTransactionSuccessful and the batch rolls back, so no partial list is kept.
		// An empty list commits with no rows written.
		return CoroutinesRoom.execute(database, true, () -> {
			database.beginTransaction();
			try {
				insertAdapter.insert(themeList);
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
			// The shared compiled statement is acquired before the transaction and released in
			// finally after endTransaction, so it is returned to reuse even when the delete
			// throws.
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
	public final Object updateAll(final List<MainThemeTable> themeList,
			final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, () -> {
			database.beginTransaction();
			try {
				// handleMultiple runs the UPDATE once per entity inside this single transaction.
				// Entities whose id matches no row are passed over without error.
				updateAdapter.handleMultiple(themeList);
				database.setTransactionSuccessful();
				return Unit.INSTANCE;
			} finally {
				database.endTransaction();
			}
		}, $completion);
	}

	@Override
	public final Object getAll(final Continuation<? super List<MainThemeTable>> $completion) {
		// Rows are ordered by the `index` column, so the list follows the stored index values
		// rather than insertion order or id.
		final String _sql = "SELECT * FROM `main_theme` ORDER BY `index`";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		// The false flag means no transaction is opened for the read. The cancellation signal lets
		// a cancelled coroutine abort the running query.
		return CoroutinesRoom.execute(database, false, _cancellationSignal, () -> {
			final Cursor _cursor = DBUtil.query(database, _statement, false, null);
			try {
				// Column positions are resolved by name once, before the loop. A missing column
				// throws here instead of rows being read from the wrong position.
				final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
				final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
				final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
				final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
				final int _cursorIndexOfPatternCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_count");
				final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
				final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
				final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
				final int _cursorIndexOfCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "certified");
				// The list is presized to the row count. An empty table yields an empty list, not
				// null.
				final List<MainThemeTable> _result = new ArrayList<MainThemeTable>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final MainThemeTable _item;
					final int _tmpId;
					_tmpId = _cursor.getInt(_cursorIndexOfId);
					final int _tmpIndex;
					_tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
					final String _tmpTitle;
					if (_cursor.isNull(_cursorIndexOfTitle)) {
						_tmpTitle = null;
					} else {
						_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
					}
					final String _tmpDescription;
					if (_cursor.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null;
					} else {
						_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
					}
					final List<String> _tmpTags;
					final String _tmp;
					if (_cursor.isNull(_cursorIndexOfTags)) {
						_tmp = null;
					} else {
						_tmp = _cursor.getString(_cursorIndexOfTags);
					}
					// When the tags column is NULL, the converter is handed null, and what it
					// returns for that case decides the entity's tags.
					_tmpTags = stringListConverter.fromString(_tmp);
					final String _tmp_1;
					if (_cursor.isNull(_cursorIndexOfPatternCount)) {
						_tmp_1 = null;
					} else {
						_tmp_1 = _cursor.getString(_cursorIndexOfPatternCount);
					}
					// This mirrors the bind step: NULL stays null, and any other text is parsed by
					// Gson into a PatternCount.
					final PatternCount _tmpPatternCount = _tmp_1 != null ? ParseKt.getGson().fromJson(_tmp_1, PatternCount.class) : null;
					final String _tmpColorCode;
					if (_cursor.isNull(_cursorIndexOfColor)) {
						_tmpColorCode = null;
					} else {
						_tmpColorCode = _cursor.getString(_cursorIndexOfColor);
					}
					final String _tmpImageUrl;
					if (_cursor.isNull(_cursorIndexOfImageUrl)) {
						_tmpImageUrl = null;
					} else {
						_tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
					}
					final long _tmpUpdatedAt;
					_tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
					final boolean _tmpCertified;
					final int _tmp_2;
					_tmp_2 = _cursor.getInt(_cursorIndexOfCertified);
					_tmpCertified = _tmp_2 != 0;
					_item = new MainThemeTable(_tmpId, _tmpIndex, _tmpTitle, _tmpDescription, _tmpTags, _tmpPatternCount, _tmpColorCode, _tmpImageUrl, _tmpUpdatedAt, _tmpCertified);
					_result.add(_item);
				}
				return _result;
			} finally {
				// Closing the cursor and releasing the pooled query in finally frees both on
				// success, on exception and on cancellation.
				_cursor.close();
				_statement.release();
			}
		}, $completion);
	}
}
