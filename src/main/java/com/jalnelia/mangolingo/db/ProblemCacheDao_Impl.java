/*
 * Implements ProblemCacheDao over Room for the problem_cache table. Five read methods each build a
 * SELECT, bind lesson, round and filter values into a pooled RoomSQLiteQuery, and map each cursor
 * row into a ProblemCacheTable ordered by problem_index. Writes go through adapters and shared
 * statements set up once in the constructor: insertProblems uses the INSERT OR REPLACE adapter,
 * insertSimpleProblems the UPDATE OR REPLACE adapter, and deleteProblems and deleteAll the two
 * delete statements. Every write runs inside one database transaction, which commits only when the
 * statement finishes without throwing. problem_cache_type passes through ProblemTypeConverter in
 * both directions, while problem_info is written as Gson JSON and read back through
 * ProblemInfoConverter.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.jalnelia.mangolingo.data.ParseKt;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.table.ProblemCacheTable;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProblemCacheDao_Impl implements ProblemCacheDao {
  /**
   * Database behind every query here. The adapters and shared statements built in the constructor
   * are tied to this same instance, so their statements run inside the transactions the write
   * methods begin on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole ProblemCacheTable rows. Its insert binds each entity in turn through bind below
   * and executes the same compiled statement for each one.
   */
  public final EntityInsertionAdapter<ProblemCacheTable> __insertionAdapterOfProblemCacheTable;

  /**
   * Rewrites existing rows from SimpleProblemCache values, matched by lesson, problem, cache type
   * and round. Only insertSimpleProblems uses it.
   */
  public final EntityDeletionOrUpdateAdapter<SimpleProblemCache> __updateAdapterOfSimpleProblemCache;

  /**
   * Compiled once and reused between calls. Each use pairs acquire with release in a finally
   * block, so the cached statement is handed back for the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLessonAndRound;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Converts ProblemCacheType values to and from the text stored in problem_cache_type. When the
   * converter gives null on write, the value is stored as SQL NULL.
   */
  public final ProblemTypeConverter __problemTypeConverter = new ProblemTypeConverter();

  /**
   * Used only on the read path. It turns the stored problem_info text, or null for a NULL column,
   * back into a ProblemInfo.
   */
  public final ProblemInfoConverter __problemInfoConverter = new ProblemInfoConverter();

  /**
   * Builds both adapters and both shared statements once, so every later call reuses their
   * compiled SQL. The anonymous adapters reach the converter fields through this DAO at bind time.
   */
  public ProblemCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProblemCacheTable = new EntityInsertionAdapter<ProblemCacheTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose unique key already exists is replaced by the new one
        // instead of making the insert fail. The nine placeholders follow the column list order,
        // and bind must keep that order.
        return "INSERT OR REPLACE INTO `problem_cache` (`lesson_id`,`problem_id`,`problem_cache_type`,`round`,`problem_type`,`problem_info`,`problem_index`,`complete`,`completed_timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProblemCacheTable entity) {
        // Placeholder indexes start at 1 and follow the column list: 1 lesson_id, 2 problem_id, 3
        // problem_cache_type, 4 round, 5 problem_type, 6 problem_info, 7 problem_index, 8
        // complete, 9 completed_timestamp.
        statement.bindLong(1, entity.getLessonId());
        statement.bindLong(2, entity.getProblemId());
        // A null from the converter is stored as SQL NULL; only a non-null string goes through
        // bindString.
        final String _tmp = __problemTypeConverter.toDbString(entity.getProblemCacheType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getRound());
        if (entity.getProblemType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProblemType());
        }
        // A null ProblemInfo skips Gson and stores NULL, so reading the row back hands null to the
        // info converter.
        final ProblemInfo _problemInfo = entity.getProblemInfo();
        final String _tmp_1;
        if (_problemInfo != null) {
          // problem_info is written with ParseKt.getGson() but read back through
          // __problemInfoConverter.fromString, so both must agree on the JSON format.
          _tmp_1 = ParseKt.getGson().toJson(_problemInfo);
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getProblemIndex());
        // SQLite has no boolean type, so complete is stored as 1 or 0. The read path treats any
        // nonzero value as true.
        final int _tmp_2 = entity.getComplete() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // Bound as a full 64-bit long, and read back with getLong.
        statement.bindLong(9, entity.getCompletedTimestamp());
      }
    };
    this.__updateAdapterOfSimpleProblemCache = new EntityDeletionOrUpdateAdapter<SimpleProblemCache>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with another row's unique key, that
        // other row is removed instead of the update failing. SET lists seven columns;
        // problem_type and problem_index are not among them, so an update leaves those two
        // unchanged.
        return "UPDATE OR REPLACE `problem_cache` SET `lesson_id` = ?,`problem_id` = ?,`problem_info` = ?,`problem_cache_type` = ?,`round` = ?,`complete` = ?,`completed_timestamp` = ? WHERE `lesson_id` = ? AND `problem_id` = ? AND `problem_cache_type` = ? AND `round` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SimpleProblemCache entity) {
        // Indexes 1 to 7 carry the new values in SET order: lesson_id, problem_id, problem_info,
        // problem_cache_type, round, complete, completed_timestamp. Indexes 8 to 11 carry the key
        // for the WHERE clause.
        statement.bindLong(1, entity.lessonId);
        statement.bindLong(2, entity.problemId);
        final ProblemInfo _problemInfo = entity.problemInfo;
        final String _tmp;
        if (_problemInfo != null) {
          _tmp = ParseKt.getGson().toJson(_problemInfo);
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __problemTypeConverter.toDbString(entity.problemCacheType);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.round);
        final int _tmp_2 = entity.complete ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.completedTimestamp);
        // The WHERE key comes from the same entity as the SET values. An update therefore only
        // targets the row that already has this key, and the key columns are rewritten with their
        // own values.
        statement.bindLong(8, entity.lessonId);
        statement.bindLong(9, entity.problemId);
        // The type is converted a second time for the WHERE clause. If it converts to null,
        // problem_cache_type = NULL is never true in SQL, so no row matches and this entity adds 0
        // to the update count.
        final String _tmp_3 = __problemTypeConverter.toDbString(entity.problemCacheType);
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        statement.bindLong(11, entity.round);
      }
    };
    this.__preparedStmtOfDeleteByLessonAndRound = new DeleteByLessonAndRoundStatement(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
  }

  /**
   * Loads one lesson's rows for one round, sorted by problem_index. Like every method here, it is
   * the Java form of a Kotlin suspend function: the list reaches the caller through $completion,
   * and the returned Object is whatever CoroutinesRoom.execute returns.
   */
  @Override
  public Object loadProblems(final int lessonId, final int round,
      final Continuation<? super List<ProblemCacheTable>> $completion) {
    final String _sql = "SELECT * FROM problem_cache WHERE lesson_id = ? AND round = ? ORDER BY problem_index";
    // Takes a query object from Room's pool, sized for two arguments. The finally block hands it
    // back with release after the cursor is read, so it must not be used after that point.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, round);
    // The false argument runs the read without a transaction. The signal is handed to
    // CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProblemCacheTable>>() {
      @Override
      public List<ProblemCacheTable> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory before returning it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so a table without any of these nine columns fails here
          // rather than partway through a row.
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final int _cursorIndexOfProblemCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_cache_type");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_type");
          final int _cursorIndexOfProblemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_info");
          final int _cursorIndexOfProblemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_index");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_timestamp");
          // getCount only sets the list's initial size. When no rows match, the loop never runs
          // and the method returns an empty list, never null.
          final List<ProblemCacheTable> _result = new ArrayList<ProblemCacheTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProblemCacheTable _item;
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final int _tmpProblemId;
            _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            final ProblemCacheType _tmpProblemCacheType;
            final String _tmp;
            // A NULL column becomes a null string, which fromDbString then receives; getString is
            // called only for non-NULL values.
            if (_cursor.isNull(_cursorIndexOfProblemCacheType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProblemCacheType);
            }
            _tmpProblemCacheType = __problemTypeConverter.fromDbString(_tmp);
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpProblemType;
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _tmpProblemType = null;
            } else {
              _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            final ProblemInfo _tmpProblemInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProblemInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProblemInfo);
            }
            _tmpProblemInfo = __problemInfoConverter.fromString(_tmp_1);
            final int _tmpProblemIndex;
            _tmpProblemIndex = _cursor.getInt(_cursorIndexOfProblemIndex);
            final boolean _tmpComplete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfComplete);
            // Any nonzero integer reads as true, the inverse of the 1 or 0 the adapters write.
            _tmpComplete = _tmp_2 != 0;
            final long _tmpCompletedTimestamp;
            // The ids, round and index fit in getInt; only completed_timestamp is read with
            // getLong, which keeps all 64 bits.
            _tmpCompletedTimestamp = _cursor.getLong(_cursorIndexOfCompletedTimestamp);
            // Argument order must match ProblemCacheTable's constructor: lesson, problem, cache
            // type, round, problem type, info, index, complete, timestamp.
            _item = new ProblemCacheTable(_tmpLessonId,_tmpProblemId,_tmpProblemCacheType,_tmpRound,_tmpProblemType,_tmpProblemInfo,_tmpProblemIndex,_tmpComplete,_tmpCompletedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every exit, including when a
          // converter or a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same read as loadProblems, further limited to rows whose problem_type is one of problemNames.
   * The SQL is assembled on each call because the number of placeholders depends on the array
   * length.
   */
  @Override
  public Object loadProblemsByNames(final int lessonId, final int round, final String[] problemNames,
      final Continuation<? super List<ProblemCacheTable>> $completion) {
    // The fixed text passed to CommonUtils.concat holds placeholders for lesson_id and round,
    // which are bound at indexes 1 and 2 below.
    final StringBuilder _stringBuilder = CommonUtils.concat("SELECT * FROM problem_cache WHERE lesson_id = ", "?", " AND round = ", "?", " AND problem_type IN (");
    // A null array throws NullPointerException here, before any query runs. An empty array leaves
    // an empty IN () list, which SQLite accepts and which matches no row.
    final int _inputSize = problemNames.length;
    // One "?" per name
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY problem_index");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per name. For three names, the list becomes IN (?,?,?), the
    // count is 5, and the names go to indexes 3, 4 and 5 in array order.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, round);
    _argIndex = 3;
    for (String _item : problemNames) {
      // A null name is bound as NULL. problem_type IN (NULL) is never true in SQL, so that entry
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProblemCacheTable>>() {
      @Override
      public List<ProblemCacheTable> call() throws Exception {
        // Rows are read exactly as in loadProblems, and the list keeps the problem_index order
        // from the SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final int _cursorIndexOfProblemCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_cache_type");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_type");
          final int _cursorIndexOfProblemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_info");
          final int _cursorIndexOfProblemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_index");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_timestamp");
          final List<ProblemCacheTable> _result = new ArrayList<ProblemCacheTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProblemCacheTable _item_1;
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final int _tmpProblemId;
            _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            final ProblemCacheType _tmpProblemCacheType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProblemCacheType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProblemCacheType);
            }
            _tmpProblemCacheType = __problemTypeConverter.fromDbString(_tmp);
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpProblemType;
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _tmpProblemType = null;
            } else {
              _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            final ProblemInfo _tmpProblemInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProblemInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProblemInfo);
            }
            _tmpProblemInfo = __problemInfoConverter.fromString(_tmp_1);
            final int _tmpProblemIndex;
            _tmpProblemIndex = _cursor.getInt(_cursorIndexOfProblemIndex);
            final boolean _tmpComplete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_2 != 0;
            final long _tmpCompletedTimestamp;
            _tmpCompletedTimestamp = _cursor.getLong(_cursorIndexOfCompletedTimestamp);
            _item_1 = new ProblemCacheTable(_tmpLessonId,_tmpProblemId,_tmpProblemCacheType,_tmpRound,_tmpProblemType,_tmpProblemInfo,_tmpProblemIndex,_tmpComplete,_tmpCompletedTimestamp);
            _result.add(_item_1);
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
   * Filters one lesson and round by problem_cache_type instead of problem_type. Each type is first
   * turned into its stored text by the same converter the insert adapter uses, so both sides of
   * the comparison use the same encoding.
   */
  @Override
  public Object loadProblemsByTypes(final int lessonId, final int round,
      final ProblemCacheType[] problemCacheTypes,
      final Continuation<? super List<ProblemCacheTable>> $completion) {
    // As in loadProblemsByNames, lesson_id and round take placeholders 1 and 2, and the types
    // start at index 3.
    final StringBuilder _stringBuilder = CommonUtils.concat("SELECT * FROM problem_cache WHERE lesson_id = ", "?", " AND round = ", "?", " AND problem_cache_type IN (");
    final int _inputSize = problemCacheTypes.length;
    // One "?" per type
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY problem_index");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, round);
    _argIndex = 3;
    for (ProblemCacheType _item : problemCacheTypes) {
      // A type that the converter maps to null is bound as NULL and can match no row.
      final String _tmp = __problemTypeConverter.toDbString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProblemCacheTable>>() {
      @Override
      public List<ProblemCacheTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final int _cursorIndexOfProblemCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_cache_type");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_type");
          final int _cursorIndexOfProblemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_info");
          final int _cursorIndexOfProblemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_index");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_timestamp");
          final List<ProblemCacheTable> _result = new ArrayList<ProblemCacheTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProblemCacheTable _item_1;
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final int _tmpProblemId;
            _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            final ProblemCacheType _tmpProblemCacheType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProblemCacheType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProblemCacheType);
            }
            _tmpProblemCacheType = __problemTypeConverter.fromDbString(_tmp_1);
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpProblemType;
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _tmpProblemType = null;
            } else {
              _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            final ProblemInfo _tmpProblemInfo;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProblemInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProblemInfo);
            }
            _tmpProblemInfo = __problemInfoConverter.fromString(_tmp_2);
            final int _tmpProblemIndex;
            _tmpProblemIndex = _cursor.getInt(_cursorIndexOfProblemIndex);
            final boolean _tmpComplete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_3 != 0;
            final long _tmpCompletedTimestamp;
            _tmpCompletedTimestamp = _cursor.getLong(_cursorIndexOfCompletedTimestamp);
            _item_1 = new ProblemCacheTable(_tmpLessonId,_tmpProblemId,_tmpProblemCacheType,_tmpRound,_tmpProblemType,_tmpProblemInfo,_tmpProblemIndex,_tmpComplete,_tmpCompletedTimestamp);
            _result.add(_item_1);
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
   * Builds the same SQL, argument binding and row mapping as loadProblemsByTypes, so both methods
   * return the same rows for the same arguments.
   */
  @Override
  public Object loadProblemsForTypes(final int lessonId, final int round,
      final ProblemCacheType[] problemCacheTypes,
      final Continuation<? super List<ProblemCacheTable>> $completion) {
    final StringBuilder _stringBuilder = CommonUtils.concat("SELECT * FROM problem_cache WHERE lesson_id = ", "?", " AND round = ", "?", " AND problem_cache_type IN (");
    final int _inputSize = problemCacheTypes.length;
    // One "?" per type
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY problem_index");
    final String _sql = _stringBuilder.toString();
    // Example: lesson 4, round 2 and two types give four arguments, bound in order as 4, 2, then
    // the stored text of each type.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, round);
    _argIndex = 3;
    for (ProblemCacheType _item : problemCacheTypes) {
      final String _tmp = __problemTypeConverter.toDbString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProblemCacheTable>>() {
      @Override
      public List<ProblemCacheTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final int _cursorIndexOfProblemCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_cache_type");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_type");
          final int _cursorIndexOfProblemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_info");
          final int _cursorIndexOfProblemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_index");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_timestamp");
          final List<ProblemCacheTable> _result = new ArrayList<ProblemCacheTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProblemCacheTable _item_1;
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final int _tmpProblemId;
            _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            final ProblemCacheType _tmpProblemCacheType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProblemCacheType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProblemCacheType);
            }
            _tmpProblemCacheType = __problemTypeConverter.fromDbString(_tmp_1);
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpProblemType;
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _tmpProblemType = null;
            } else {
              _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            final ProblemInfo _tmpProblemInfo;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProblemInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProblemInfo);
            }
            _tmpProblemInfo = __problemInfoConverter.fromString(_tmp_2);
            final int _tmpProblemIndex;
            _tmpProblemIndex = _cursor.getInt(_cursorIndexOfProblemIndex);
            final boolean _tmpComplete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_3 != 0;
            final long _tmpCompletedTimestamp;
            _tmpCompletedTimestamp = _cursor.getLong(_cursorIndexOfCompletedTimestamp);
            _item_1 = new ProblemCacheTable(_tmpLessonId,_tmpProblemId,_tmpProblemCacheType,_tmpRound,_tmpProblemType,_tmpProblemInfo,_tmpProblemIndex,_tmpComplete,_tmpCompletedTimestamp);
            _result.add(_item_1);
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
   * Unlike the other reads, this one does not filter by lesson. It returns rows of every lesson
   * for the given round and cache types, interleaved in problem_index order.
   */
  @Override
  public Object loadProblemsByLesson(final int round, final ProblemCacheType[] problemCacheTypes,
      final Continuation<? super List<ProblemCacheTable>> $completion) {
    // The type list comes first and round last, so the placeholder positions differ from those in
    // the other queries.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM problem_cache WHERE problem_cache_type IN (");
    final int _inputSize = problemCacheTypes.length;
    // One "?" per type
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND round = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY problem_index");
    final String _sql = _stringBuilder.toString();
    // One argument per type plus one for round. With two types, the types go to indexes 1 and 2
    // and round goes to 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ProblemCacheType _item : problemCacheTypes) {
      final String _tmp = __problemTypeConverter.toDbString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Round takes index 1 + n, the slot after the last type, which is also where the loop left
    // _argIndex.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, round);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProblemCacheTable>>() {
      @Override
      public List<ProblemCacheTable> call() throws Exception {
        // Rows are read the same way as in loadProblems. lesson_id is still taken from each row,
        // so callers can tell the lessons apart.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final int _cursorIndexOfProblemCacheType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_cache_type");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_type");
          final int _cursorIndexOfProblemInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_info");
          final int _cursorIndexOfProblemIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_index");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_timestamp");
          final List<ProblemCacheTable> _result = new ArrayList<ProblemCacheTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProblemCacheTable _item_1;
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final int _tmpProblemId;
            _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            final ProblemCacheType _tmpProblemCacheType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProblemCacheType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProblemCacheType);
            }
            _tmpProblemCacheType = __problemTypeConverter.fromDbString(_tmp_1);
            final int _tmpRound;
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpProblemType;
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _tmpProblemType = null;
            } else {
              _tmpProblemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            final ProblemInfo _tmpProblemInfo;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProblemInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProblemInfo);
            }
            _tmpProblemInfo = __problemInfoConverter.fromString(_tmp_2);
            final int _tmpProblemIndex;
            _tmpProblemIndex = _cursor.getInt(_cursorIndexOfProblemIndex);
            final boolean _tmpComplete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_3 != 0;
            final long _tmpCompletedTimestamp;
            _tmpCompletedTimestamp = _cursor.getLong(_cursorIndexOfCompletedTimestamp);
            _item_1 = new ProblemCacheTable(_tmpLessonId,_tmpProblemId,_tmpProblemCacheType,_tmpRound,_tmpProblemType,_tmpProblemInfo,_tmpProblemIndex,_tmpComplete,_tmpCompletedTimestamp);
            _result.add(_item_1);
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
   * Removes every problem_cache row for this lesson and round. The number of deleted rows is not
   * returned, and matching no rows is not an error.
   */
  @Override
  public Object deleteProblems(final int lessonId, final int round,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts: 1 is lesson_id and 2 is round,
        // matching DeleteByLessonAndRoundStatement's SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLessonAndRound.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lessonId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, round);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marks the transaction for commit. If executeUpdateDelete throws, this step is skipped
          // and endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the finally block, so the shared statement is handed
          // back even when the delete fails.
          __preparedStmtOfDeleteByLessonAndRound.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes all entities in one transaction: either every row is stored or, if any insert throws,
   * none are. An entity whose key already exists replaces the stored row, because of the adapter's
   * OR REPLACE.
   */
  @Override
  public Object insertProblems(final ProblemCacheTable[] problemCaches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the adapter's statement once per array element. An empty array runs
          // nothing and the transaction still commits.
          __insertionAdapterOfProblemCacheTable.insert(problemCaches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties problem_cache through the shared DeleteAllStatement. The tables that class's nested
   * statements clear are not touched here.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike deleteProblems, this statement has no arguments, so the acquired statement runs
        // as it is.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the UPDATE OR REPLACE adapter rather than an insert, so a SimpleProblemCache without a
   * matching row is not added. The Integer delivered through $completion is the total number of
   * rows changed.
   */
  @Override
  public Object insertSimpleProblems(final SimpleProblemCache[] problemCaches,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Stays 0 when problemCaches is empty, because handleMultiple then has nothing to run.
        int _total = 0;
        __db.beginTransaction();
        try {
          // Updates each row with one shared statement and sums the affected rows
          _total = __updateAdapterOfSimpleProblemCache.handleMultiple(problemCaches);
          __db.setTransactionSuccessful();
          // Returned after the transaction is marked successful; the commit itself happens in
          // endTransaction in the finally block.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
