package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.PracticeInfoTable;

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

/**
 * DAO for the `practice` table. The statistics are stored per part.
 */
public final class PracticeDao_Impl extends PracticeDao {
	public final b0_2 database;
	public final n_2 insertAdapter;
	public final k0_2 deleteAllStatement;
	public PracticeDao_Impl(b0_2 database) {
		this.database = database;
		this.insertAdapter = new n_2(database) {
			@Override
			public final String b() {
				// A row that conflicts on a unique key is replaced whole. play_count and max_score
				// are overwritten with the entity's values, not added to the stored ones.
				return "INSERT OR REPLACE INTO `practice` (`part`,`play_count`,`max_score`) VALUES (?,?,?)";
			}

			@Override
			public final void d(f_2 statement, Object o) {
				final PracticeInfoTable entity = (PracticeInfoTable) o;
				if (entity.getPart() == null) {
					statement.s0(1);
				} else {
					statement.f(1, entity.getPart());
				}
				statement.j(2, entity.getPlayCount());
				statement.j(3, entity.getMaxScore());
			}
		};
		this.deleteAllStatement = new k0_2(database) {
			@Override
			public final String b() {
				// An unconditional delete that clears every practice row.
				final String _query = "DELETE FROM practice";
				return _query;
			}
		};
	}

	@Override
	public final Object insert(final PracticeInfoTable practiceInfo,
			final d_2<? super p_2> $completion) {
		return k_2.b(database, () -> {
			database.c();
			try {
				insertAdapter.h(practiceInfo);
				database.p();
				return p_2.a;
			} finally {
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
				deleteAllStatement.c(_stmt);
			}
		}, $completion);
	}

	@Override
	public final Object getPracticeInfo(final String part,
			final d_2<? super PracticeInfoTable> $completion) {
		// LIMIT 1 returns at most one row even if several share a part.
		final String _sql = "SELECT * FROM practice WHERE part = ? LIMIT 1";
		final g0_2 _statement = g0_2.e(_sql, 1);
		int _argIndex = 1;
		if (part == null) {
			_statement.s0(_argIndex);
		} else {
			_statement.f(_argIndex, part);
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return k_2.a(database, _cancellationSignal, () -> {
			final Cursor _cursor = c_2.b(database, _statement, false);
			try {
				final int _cursorIndexOfPart = b_2.b(_cursor, "part");
				final int _cursorIndexOfPlayCount = b_2.b(_cursor, "play_count");
				final int _cursorIndexOfMaxScore = b_2.b(_cursor, "max_score");
				final PracticeInfoTable _result;
				// No matching row yields null rather than an empty entity, so callers must handle
				// null.
				if (_cursor.moveToFirst()) {
					_result = new PracticeInfoTable(_cursor.isNull(_cursorIndexOfPart) ? null : _cursor.getString(_cursorIndexOfPart), _cursor.getInt(_cursorIndexOfPlayCount), _cursor.getInt(_cursorIndexOfMaxScore));
				} else {
					_result = null;
				}
				return _result;
			} finally {
				// The cursor and statement are released even when construction throws.
				_cursor.close();
				_statement.release();
			}
		}, $completion);
	}
}
