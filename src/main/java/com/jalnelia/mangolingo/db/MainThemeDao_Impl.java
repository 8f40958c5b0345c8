package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.ParseKt;
import com.jalnelia.mangolingo.data.entity.theme.main.PatternCount;
import com.jalnelia.mangolingo.data.table.MainThemeTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k0_2;
import app.data.k_2;
import app.data.n_2;

import java.util.ArrayList;
import java.util.List;

import k1.b_2;
import k1.c_2;
import l1.f_2;
import np.p_2;
import rp.d_2;

/**
 * Room-style DAO for the `main_theme` table. Columns bind and read by fixed names, so a column
 * rename must change the SQL text and the cursor lookups together.
 */
public final class MainThemeDao_Impl extends MainThemeDao {
	public final b0_2 database;
	public final n_2 insertAdapter;
	public final n_2 updateAdapter;
	public final StringListConverter stringListConverter = new StringListConverter();
	public final PatternCountConverter patternCountConverter = new PatternCountConverter();
	public final k0_2 deleteAllStatement;
	public MainThemeDao_Impl(b0_2 database) {
		this.database = database;
		this.insertAdapter = new n_2(database) {
			@Override
			public final String b() {
				// A row that conflicts on a unique key is replaced whole, not rejected. Positions
				// 1 to 10 follow the column list in order, so a new column needs a new placeholder
				// and shifted bind positions.
				return "INSERT OR REPLACE INTO `main_theme` (`id`,`index`,`title`,`description`,`tags`,`pattern_count`,`color`,`image`,`updated_at`,`certified`) VALUES (?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final void d(f_2 statement, Object o) {
				final MainThemeTable entity = (MainThemeTable) o;
				statement.j(1, entity.getId());
				statement.j(2, entity.getIndex());
				if (entity.getTitle() == null) {
					statement.s0(3);
				} else {
					statement.f(3, entity.getTitle());
				}
				if (entity.getDescription() == null) {
					statement.s0(4);
				} else {
					statement.f(4, entity.getDescription());
				}
				// Tags are stored as one JSON text column, not as a child table.
				final String _tmp = stringListConverter.toJsonString(entity.getTags());
				if (_tmp == null) {
					statement.s0(5);
				} else {
					statement.f(5, _tmp);
				}
				final PatternCount patternCount = entity.getPatternCount();
				// The null check keeps an absent pattern count off the Gson path, since Gson would
				// serialize null as the text "null".
				final String _tmp_1 = patternCount != null ? ParseKt.gson.toJson(patternCount) : null;
				if (_tmp_1 == null) {
					statement.s0(6);
				} else {
					statement.f(6, _tmp_1);
				}
				if (entity.getColorCode() == null) {
					statement.s0(7);
				} else {
					statement.f(7, entity.getColorCode());
				}
				if (entity.getImageUrl() == null) {
					statement.s0(8);
				} else {
					statement.f(8, entity.getImageUrl());
				}
				statement.j(9, entity.getUpdatedAt());
				// SQLite has no boolean type, so certified is stored as 1 or 0.
				final int _tmp_2 = entity.getCertified() ? 1 : 0;
				statement.j(10, _tmp_2);
			}
		};
		this.updateAdapter = new n_2(database) {
			@Override
			public final String b() {
				// OR REPLACE deletes any other row that the new values would collide with. The SET
				// list binds 1 to 10 in the same order as the insert.
				return "UPDATE OR REPLACE `main_theme` SET `id` = ?,`index` = ?,`title` = ?,`description` = ?,`tags` = ?,`pattern_count` = ?,`color` = ?,`image` = ?,`updated_at` = ?,`certified` = ? WHERE `id` = ?";
			}

			@Override
			public final void d(f_2 statement, Object o) {
				final MainThemeTable entity = (MainThemeTable) o;
				statement.j(1, entity.getId());
				statement.j(2, entity.getIndex());
				if (entity.getTitle() == null) {
					statement.s0(3);
				} else {
					statement.f(3, entity.getTitle());
				}
				if (entity.getDescription() == null) {
					statement.s0(4);
				} else {
					statement.f(4, entity.getDescription());
				}
				final String _tmp = stringListConverter.toJsonString(entity.getTags());
				if (_tmp == null) {
					statement.s0(5);
				} else {
					statement.f(5, _tmp);
				}
				final PatternCount patternCount = entity.getPatternCount();
				final String _tmp_1 = patternCount != null ? ParseKt.gson.toJson(patternCount) : null;
				if (_tmp_1 == null) {
					statement.s0(6);
				} else {
					statement.f(6, _tmp_1);
				}
				if (entity.getColorCode() == null) {
					statement.s0(7);
				} else {
					statement.f(7, entity.getColorCode());
				}
				if (entity.getImageUrl() == null) {
					statement.s0(8);
				} else {
					statement.f(8, entity.getImageUrl());
				}
				statement.j(9, entity.getUpdatedAt());
				final int _tmp_2 = entity.getCertified() ? 1 : 0;
				statement.j(10, _tmp_2);
				// The eleventh placeholder is the WHERE key. It reuses the entity's own id, so the
				// row is matched and keeps that id.
				statement.j(11, entity.getId());
			}
		};
		this.deleteAllStatement = new k0_2(database) {
			@Override
			public final String b() {
				final String _query = "DELETE FROM `main_theme`";
				return _query;
			}
		};
	}

	@Override
	public final Object insertAll(final List<MainThemeTable> themeList,
			final d_2<? super p_2> $completion) {
		return k_2.b(database, () -> {
			database.c();
			try {
				insertAdapter.g(themeList);
				database.p();
				return p_2.a;
			} finally {
				// The finally block runs even when binding or a converter throws, so the call
				// before the try is always paired with this one.
				database.l();
			}
		}, $completion);
	}

	@Override
	public final Object deleteAll(final d_2<? super p_2> $completion) {
		return k_2.b(database, () -> {
			final f_2 _stmt = deleteAllStatement.a();
			database.c();
			try {
				_stmt.K();
				database.p();
				return p_2.a;
			} finally {
				database.l();
				// The statement taken before the try is handed back even if execution throws.
				deleteAllStatement.c(_stmt);
			}
		}, $completion);
	}

	@Override
	public final Object updateAll(final List<MainThemeTable> themeList,
			final d_2<? super p_2> $completion) {
		return k_2.b(database, () -> {
			database.c();
			try {
				updateAdapter.f(themeList);
				database.p();
				return p_2.a;
			} finally {
				database.l();
			}
		}, $completion);
	}

	@Override
	public final Object getAll(final d_2<? super List<MainThemeTable>> $completion) {
		// `index` is quoted because INDEX is an SQL keyword. Rows come back in ascending `index`
		// order, and an empty table gives an empty list, not null.
		final String _sql = "SELECT * FROM `main_theme` ORDER BY `index`";
		final g0_2 _statement = g0_2.e(_sql, 0);
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return k_2.a(database, _cancellationSignal, () -> {
			final Cursor _cursor = c_2.b(database, _statement, false);
			try {
				// Indices are looked up by name, so the column order of `SELECT *` does not
				// matter.
				final int _cursorIndexOfId = b_2.b(_cursor, "id");
				final int _cursorIndexOfIndex = b_2.b(_cursor, "index");
				final int _cursorIndexOfTitle = b_2.b(_cursor, "title");
				final int _cursorIndexOfDescription = b_2.b(_cursor, "description");
				final int _cursorIndexOfTags = b_2.b(_cursor, "tags");
				final int _cursorIndexOfPatternCount = b_2.b(_cursor, "pattern_count");
				final int _cursorIndexOfColor = b_2.b(_cursor, "color");
				final int _cursorIndexOfImageUrl = b_2.b(_cursor, "image");
				final int _cursorIndexOfUpdatedAt = b_2.b(_cursor, "updated_at");
				final int _cursorIndexOfCertified = b_2.b(_cursor, "certified");
				// The list is presized to the row count to avoid regrowth.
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
					_tmpTags = stringListConverter.fromString(_tmp);
					final String _tmp_1;
					if (_cursor.isNull(_cursorIndexOfPatternCount)) {
						_tmp_1 = null;
					} else {
						_tmp_1 = _cursor.getString(_cursorIndexOfPatternCount);
					}
					// Only non-null text is parsed, so a NULL column gives a null PatternCount.
					final PatternCount _tmpPatternCount = _tmp_1 != null ? ParseKt.gson.fromJson(_tmp_1, PatternCount.class) : null;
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
					// Any nonzero value reads back as true, not only 1.
					_tmpCertified = _tmp_2 != 0;
					_item = new MainThemeTable(_tmpId, _tmpIndex, _tmpTitle, _tmpDescription, _tmpTags, _tmpPatternCount, _tmpColorCode, _tmpImageUrl, _tmpUpdatedAt, _tmpCertified);
					_result.add(_item);
				}
				return _result;
			} finally {
				_cursor.close();
				_statement.release();
			}
		}, $completion);
	}
}
