/*
 * Room-backed storage for the theme_pattern table: it inserts or replaces one row, reads one row
 * by id, and deletes all rows, each as a suspending call through CoroutinesRoom.execute. The two
 * converter instances turn the pattern info and the examples list into text columns when binding
 * and back into objects when reading, so both directions must agree on the string form. Writes run
 * inside an explicit transaction that is marked successful only after the statement finishes, so
 * an exception rolls the write back.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample;
import com.jalnelia.mangolingo.data.table.ThemePatternInfoTable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class ThemePatternDao_Impl extends ThemePatternDao {
  public final RoomDatabase database;

  /**
   * Because of OR REPLACE, inserting an entity whose id already exists overwrites that row instead
   * of failing with a constraint error.
   */
  public final EntityInsertionAdapter insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public final PatternInfoConverter patternInfoConverter = new PatternInfoConverter();

  public final SamplePatternExamplesConverter samplePatternExamplesConverter = new SamplePatternExamplesConverter();

  public ThemePatternDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ThemePatternInfoTable>(__db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `theme_pattern` (`id`,`pattern_info`,`sample_pattern_examples`) VALUES (?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement,
          final ThemePatternInfoTable entity) {
        // Placeholders are 1-based and follow the column list in the query: 1 is id, 2 is
        // pattern_info, 3 is sample_pattern_examples.
        statement.bindLong(1, entity.getPatternInfoId());
        final String _tmp = patternInfoConverter.fromPatternInfo(entity.getPatternInfo());
        // A null result from the converter is stored as SQL NULL rather than as a string.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = samplePatternExamplesConverter.examplesToString(entity.getSamplePatternExamples());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
      }
    };
    // Update adapter; created but not kept.
    new EntityDeletionOrUpdateAdapter<ThemePatternInfoTable>(__db) {
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `theme_pattern` SET `id` = ?,`pattern_info` = ?,`sample_pattern_examples` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement,
          final ThemePatternInfoTable entity) {
        // Binds the same three values as the insert, then the id again at position 4 for the WHERE
        // clause, so a row is matched by its current id.
        statement.bindLong(1, entity.getPatternInfoId());
        final String _tmp = patternInfoConverter.fromPatternInfo(entity.getPatternInfo());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = samplePatternExamplesConverter.examplesToString(entity.getSamplePatternExamples());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getPatternInfoId());
      }
    };
    // One delete statement is kept for the DAO's lifetime; each use acquires it and releases it
    // afterwards.
    this.deleteAllStatement = new DeleteAllThemePatternsStatement(__db);
  }

  @Override
  public final Object insertThemePatternInfo(final ThemePatternInfoTable patternInfoTable,
      final Continuation<? super Unit> continuation) {
    // The true argument is Room's in-transaction flag; the begin and end calls below still wrap
    // the insert itself.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(patternInfoTable);
          // Reached only if the insert did not throw; otherwise endTransaction runs without this
          // mark and the insert is rolled back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getThemePatternInfo(final int patternInfoId,
      final Continuation<? super ThemePatternInfoTable> continuation) {
    // The query comes from Room's pool with one argument slot and must be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from `theme_pattern` where `id` = ? limit 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patternInfoId);
    // The signal lets cancelling the calling coroutine cancel this read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ThemePatternInfoTable>() {
      @Override
      public final ThemePatternInfoTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so a result without one of these columns throws instead
          // of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatternInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_info");
          final int _cursorIndexOfSamplePatternExamples = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_pattern_examples");
          final ThemePatternInfoTable _result;
          // Only the first row is read; for an id with no row, for example 7 in an empty table,
          // the method returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final PatternInfo _tmpPatternInfo;
            final String _tmp;
            // A NULL column hands null to the converter, which then decides what object, if any,
            // stands for a missing value.
            if (_cursor.isNull(_cursorIndexOfPatternInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPatternInfo);
            }
            _tmpPatternInfo = patternInfoConverter.toPatternInfo(_tmp);
            final List<SamplePatternExample> _tmpSamplePatternExamples;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSamplePatternExamples)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSamplePatternExamples);
            }
            _tmpSamplePatternExamples = samplePatternExamplesConverter.fromString(_tmp_1);
            _result = new ThemePatternInfoTable(_tmpId,_tmpPatternInfo,_tmpSamplePatternExamples);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on exception; after release the pooled query must not be used
          // again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteAllThemePatterns(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() throws Exception {
        // Acquired before the transaction begins and released in the finally block only after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The affected-row count is ignored; on an empty table this deletes nothing and still
          // commits normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
