/*
 * Stores and reads lesson results in the SQLite table learning_result through Room, mapping each
 * LearningResultTable to fourteen columns. Integers are bound directly, the boolean pass is stored
 * as 1 or 0, and the lesson type, lists and themes become text through the converter fields. The
 * constructor builds two reusable statements tied to the shared RoomDatabase: an INSERT OR REPLACE
 * adapter and a DELETE of every row, which insert and deleteAll run inside a transaction.
 * findResult and findLatestResult bind their arguments, run the query through
 * CoroutinesRoom.execute, and rebuild at most one row into a LearningResultTable, or return null
 * when nothing matches.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo;
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.table.LearningResultTable;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;

import converter.MainThemeConverter;
import theme.MainThemeListConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The raw EntityInsertionAdapter field is filled with a typed anonymous subclass, and insert calls
 * it through the raw type, so the annotation silences the unchecked warnings from that mix.
 */
@SuppressWarnings("unchecked")
public final class LearningResultDao_Impl extends LearningResultDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the
   * constructor passes it to both prepared statements.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; it holds the SQL and the rules that put
   * each field of a LearningResultTable into its numbered slot.
   */
  public final EntityInsertionAdapter __insertionAdapterOfLearningResultTable;

  /**
   * One instance of each converter serves both directions, toName or toString when binding and
   * fromString when reading, so a stored value only comes back as well as fromString undoes what
   * was written.
   */
  public final LessonTypeConverter __lessonTypeConverter = new LessonTypeConverter();

  public final PatternListConverter __patternListConverter = new PatternListConverter();

  public final ProblemListConverter __problemListConverter = new ProblemListConverter();

  public final WordListConverter __wordListConverter = new WordListConverter();

  public final SimpleWordListConverter __simpleWordListConverter = new SimpleWordListConverter();

  public final PatternExampleInfoListConverter __patternExampleInfoListConverter = new PatternExampleInfoListConverter();

  public final MainThemeConverter __mainThemeConverter = new MainThemeConverter();

  public final MainThemeListConverter __mainThemeListConverter = new MainThemeListConverter();

  /**
   * Shared statement behind deleteAll; each use must pair acquire with release so the compiled
   * statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and prepares the two statements; no SQL runs until one of the methods
   * below is called.
   */
  public LearningResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearningResultTable = new EntityInsertionAdapter<LearningResultTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a key or unique
        // constraint makes SQLite delete the old row and write this one, so storing the same
        // result twice overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `learning_result` (`round`,`lesson_type`,`lesson_id`,`active_time`,`pattern_list`,`problem_list`,`word_list`,`simple_word_list`,`pattern_example_list`,`pass`,`score`,`medal`,`current_theme`,`related_theme_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Slot numbers 1 to 14 follow the column order in the INSERT text above, so reordering
      // either the columns or these calls would put values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, LearningResultTable value) {
        stmt.bindLong(1, value.getRound());
        final String _tmp;
        _tmp = __lessonTypeConverter.toName(value.getLessonType());
        // A null text from the converter is bound as SQL NULL, because Android's bindString does
        // not accept a null value.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getLessonId());
        stmt.bindLong(4, value.getActiveTime());
        final String _tmp_1;
        _tmp_1 = __patternListConverter.toString(value.getPatternList());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __problemListConverter.toString(value.getProblemList());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __wordListConverter.toString(value.getWordList());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __simpleWordListConverter.toString(value.getSimpleWordList());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __patternExampleInfoListConverter.toString(value.getPatternExampleList());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final int _tmp_6;
        // SQLite has no boolean type, so pass is written as 1 for true and 0 for false; both find
        // methods read any nonzero value back as true.
        _tmp_6 = value.getPass() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        stmt.bindLong(11, value.getScore());
        stmt.bindLong(12, value.getMedal());
        final String _tmp_7;
        _tmp_7 = __mainThemeConverter.toString(value.getCurrentTheme());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __mainThemeListConverter.toString(value.getRelatedThemeList());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this clears every stored result.
        final String _query = "DELETE FROM learning_result";
        return _query;
      }
    };
  }

  /**
   * Looks up the single result for one round, lesson ID and lesson type, converting the type to
   * text the same way bind does so the comparison matches stored rows.
   */
  @Override
  public Object findResult(final int round, final int lessonId, final LessonType lessonType,
      final Continuation<? super LearningResultTable> $completion) {
    final String _sql = "SELECT * FROM learning_result WHERE round = ? AND lesson_id = ? AND lesson_type = ? LIMIT 1";
    // The pooled query is sized for three arguments and is released only in the finally block
    // inside call, because the Callable still needs it after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, round);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 3;
    final String _tmp;
    _tmp = __lessonTypeConverter.toName(lessonType);
    // If the converter yields null, NULL is bound, and lesson_type = NULL is never true in SQL, so
    // no row matches and the result is null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag means the query is not wrapped in a transaction; the Callable runs the read
    // and builds the result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LearningResultTable>() {
      @Override
      public LearningResultTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column positions to the table layout, so each index is looked up by
          // name once, before reading, and a missing column throws here instead of later giving
          // wrong data.
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
          final int _cursorIndexOfPatternList = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_list");
          final int _cursorIndexOfProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_list");
          final int _cursorIndexOfWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "word_list");
          final int _cursorIndexOfSimpleWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_word_list");
          final int _cursorIndexOfPatternExampleList = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_example_list");
          final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
          final int _cursorIndexOfCurrentTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "current_theme");
          final int _cursorIndexOfRelatedThemeList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_theme_list");
          final LearningResultTable _result;
          // LIMIT 1 leaves at most one row; when moveToFirst finds none, the method returns null
          // instead of throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final LessonType _tmpLessonType;
            final String _tmp;
            // A NULL column is passed to the converter as null, and fromString alone decides what
            // value that becomes.
            if (_cursor.isNull(_cursorIndexOfLessonType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLessonType);
            }
            _tmpLessonType = __lessonTypeConverter.fromString(_tmp);
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            final List<PatternInfo> _tmpPatternList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPatternList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPatternList);
            }
            _tmpPatternList = __patternListConverter.fromString(_tmp_1);
            final List<ProblemInfo> _tmpProblemList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProblemList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProblemList);
            }
            _tmpProblemList = __problemListConverter.fromString(_tmp_2);
            final List<Word> _tmpWordList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWordList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWordList);
            }
            _tmpWordList = __wordListConverter.fromString(_tmp_3);
            final List<SimpleWord> _tmpSimpleWordList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSimpleWordList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSimpleWordList);
            }
            _tmpSimpleWordList = __simpleWordListConverter.fromString(_tmp_4);
            final List<PatternExampleInfo> _tmpPatternExampleList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPatternExampleList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPatternExampleList);
            }
            _tmpPatternExampleList = __patternExampleInfoListConverter.fromString(_tmp_5);
            final boolean _tmpPass;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPass);
            // Any nonzero integer counts as true, so a stored 1 gives pass = true and 0 gives
            // false.
            _tmpPass = _tmp_6 != 0;
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpMedal;
            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
            final MainTheme _tmpCurrentTheme;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCurrentTheme)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCurrentTheme);
            }
            _tmpCurrentTheme = __mainThemeConverter.fromString(_tmp_7);
            final List<MainTheme> _tmpRelatedThemeList;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRelatedThemeList)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfRelatedThemeList);
            }
            _tmpRelatedThemeList = __mainThemeListConverter.fromString(_tmp_8);
            // Constructor arguments follow the same order as the columns, from round through
            // related_theme_list.
            _result = new LearningResultTable(_tmpRound,_tmpLessonType,_tmpLessonId,_tmpActiveTime,_tmpPatternList,_tmpProblemList,_tmpWordList,_tmpSimpleWordList,_tmpPatternExampleList,_tmpPass,_tmpScore,_tmpMedal,_tmpCurrentTheme,_tmpRelatedThemeList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds the newest result for a round and lesson type across all lesson IDs, or null when none
   * exists.
   */
  @Override
  public Object findLatestResult(final int round, final LessonType lessonType,
      final Continuation<? super LearningResultTable> $completion) {
    // Only round and lesson type are filtered here, so several lesson IDs can match. Rows are
    // ordered by rowid, newest first, and LIMIT 1 returns the latest stored of them.
    final String _sql = "SELECT * FROM learning_result WHERE round = ? AND lesson_type = ? ORDER BY rowid DESC LIMIT 1";
    // Two arguments only, round and lesson type; the query is released in the finally block of
    // call below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, round);
    _argIndex = 2;
    final String _tmp;
    _tmp = __lessonTypeConverter.toName(lessonType);
    // A null lesson type name binds NULL, which matches no row, so the method then returns null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Same read path as findResult: the query runs outside a transaction, and the cancellation
    // signal ties it to the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LearningResultTable>() {
      @Override
      public LearningResultTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before any value is read, and a missing column
          // throws.
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "active_time");
          final int _cursorIndexOfPatternList = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_list");
          final int _cursorIndexOfProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_list");
          final int _cursorIndexOfWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "word_list");
          final int _cursorIndexOfSimpleWordList = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_word_list");
          final int _cursorIndexOfPatternExampleList = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_example_list");
          final int _cursorIndexOfPass = CursorUtil.getColumnIndexOrThrow(_cursor, "pass");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
          final int _cursorIndexOfCurrentTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "current_theme");
          final int _cursorIndexOfRelatedThemeList = CursorUtil.getColumnIndexOrThrow(_cursor, "related_theme_list");
          final LearningResultTable _result;
          // With no row for this round and type, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final LessonType _tmpLessonType;
            final String _tmp_1;
            // NULL columns reach the converters as null, exactly as in findResult.
            if (_cursor.isNull(_cursorIndexOfLessonType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLessonType);
            }
            _tmpLessonType = __lessonTypeConverter.fromString(_tmp_1);
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final long _tmpActiveTime;
            _tmpActiveTime = _cursor.getLong(_cursorIndexOfActiveTime);
            final List<PatternInfo> _tmpPatternList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPatternList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPatternList);
            }
            _tmpPatternList = __patternListConverter.fromString(_tmp_2);
            final List<ProblemInfo> _tmpProblemList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProblemList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProblemList);
            }
            _tmpProblemList = __problemListConverter.fromString(_tmp_3);
            final List<Word> _tmpWordList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWordList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWordList);
            }
            _tmpWordList = __wordListConverter.fromString(_tmp_4);
            final List<SimpleWord> _tmpSimpleWordList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSimpleWordList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSimpleWordList);
            }
            _tmpSimpleWordList = __simpleWordListConverter.fromString(_tmp_5);
            final List<PatternExampleInfo> _tmpPatternExampleList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPatternExampleList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPatternExampleList);
            }
            _tmpPatternExampleList = __patternExampleInfoListConverter.fromString(_tmp_6);
            final boolean _tmpPass;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPass);
            // Nonzero means passed, mirroring the 1 or 0 written by bind.
            _tmpPass = _tmp_7 != 0;
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpMedal;
            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
            final MainTheme _tmpCurrentTheme;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCurrentTheme)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCurrentTheme);
            }
            _tmpCurrentTheme = __mainThemeConverter.fromString(_tmp_8);
            final List<MainTheme> _tmpRelatedThemeList;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRelatedThemeList)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRelatedThemeList);
            }
            _tmpRelatedThemeList = __mainThemeListConverter.fromString(_tmp_9);
            // Arguments follow the column order, matching the row built in findResult.
            _result = new LearningResultTable(_tmpRound,_tmpLessonType,_tmpLessonId,_tmpActiveTime,_tmpPatternList,_tmpProblemList,_tmpWordList,_tmpSimpleWordList,_tmpPatternExampleList,_tmpPass,_tmpScore,_tmpMedal,_tmpCurrentTheme,_tmpRelatedThemeList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one result, replacing any row it collides with, as set by the INSERT OR REPLACE text.
   */
  @Override
  public Object insert(final LearningResultTable table,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this work as a transaction for CoroutinesRoom; the Callable also opens
    // one explicitly around the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back, so no partial row is left.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLearningResultTable.insert(table);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every stored result in one statement; on an empty table it deletes nothing and still
   * completes normally.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Runs as a write transaction, like insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and returned in the finally block
        // after it ends, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows that executeUpdateDelete returns is not used; the caller
          // only learns whether the call completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is not handed to another caller
          // while this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
