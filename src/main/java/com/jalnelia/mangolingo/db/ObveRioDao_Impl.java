/*
 * Stores and reads per-user home card records in the home_card_pack SQLite table through Room, and
 * exposes each operation as a suspending call that takes a Kotlin Continuation. The constructor
 * prepares one insertion adapter and three reusable write statements against the shared
 * RoomDatabase. Writes run inside a transaction. Reads build a pooled query, map the first cursor
 * row into a UserHomeCardTable and release the query afterwards. List-valued fields are stored as
 * strings: four converter instances turn them into strings on insert and back into objects on
 * read, so each column must be read with the same converter that wrote it.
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

import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList;
import com.jalnelia.mangolingo.data.entity.user_home_card.PracticeStatus;
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList;
import com.jalnelia.mangolingo.data.table.user.UserHomeCardTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class ObveRioDao_Impl implements ObveRioDao {
  /**
   * Database that every statement and query here runs against; it also supplies the transaction
   * calls that the write methods wrap around each statement.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for a whole UserHomeCardTable; only insert
   * uses it.
   */
  public final EntityInsertionAdapter __insertAdapterOfUserHomeCardTable;

  /**
   * Serializes all three LessonIdStatusList columns (status list, status cache and failed status
   * cache), so those three columns share one string format.
   */
  public final LessonIdStatusListConverter lessonIdStatusListConverter = new LessonIdStatusListConverter();

  public final PracticeStatusListConverter practiceStatusListConverter = new PracticeStatusListConverter();

  /**
   * Handles only the wrong_problem_info_list column; the visited column uses the separate
   * converter below, and swapping them would hand each column's text to a converter that did not
   * write it.
   */
  public final WrongProblemInfoListConverter wrongProblemInfoListConverter = new WrongProblemInfoListConverter();

  public final WrongProblemListConverter wrongProblemListConverter = new WrongProblemListConverter();

  /**
   * Matches on round alone, so one call removes that round's rows for every user, not just one
   * user.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRound;

  /**
   * No WHERE clause: removes every row regardless of user or round.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Sets only the visited column to NULL and leaves the other columns as they are; a user with
   * rows in several rounds has all of them cleared.
   */
  public final SharedSQLiteStatement __preparedStmtOfResetVisited;

  public ObveRioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room compiles createQuery and then calls bind once for each entity passed to insert on this
    // adapter.
    this.__insertAdapterOfUserHomeCardTable = new EntityInsertionAdapter<UserHomeCardTable>(__db) {
      @Override
      public final String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a primary key or unique
        // constraint of home_card_pack replaces the old row instead of failing. The column order
        // here fixes the 1-based parameter numbers used in bind.
        return "INSERT OR REPLACE INTO `home_card_pack` (`user_id`,`refreshed_at`,`round`,`checkup_test_status`,`checkup_test_status_cache`,`init_test_status_cache`,`lesson_id_status_list`,`lesson_id_status_cache`,`failed_lesson_id_status_list_cache`,`practice_status_list`,`wrong_problem_info_list`,`visited_wrong_problem_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement stmt, final UserHomeCardTable value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getRefreshedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefreshedAt());
        }
        // Round is a primitive int, so it needs no null branch; it widens to long for bindLong.
        stmt.bindLong(3, value.getRound());
        if (value.getCheckUpTestStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCheckUpTestStatus());
        }
        if (value.getCheckUpTestStatusCache() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckUpTestStatusCache());
        }
        if (value.getInitTestStatusCache() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInitTestStatusCache());
        }
        // The converter's string is bound, not the object itself; a null string stores SQL NULL,
        // and the read methods later pass that NULL back to fromString as null.
        final String _tmp = ObveRioDao_Impl.this.lessonIdStatusListConverter.toJsonString(value.getLessonIdStatusList());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Same converter as column 7, so the cache column can be decoded with the same fromString.
        final String _tmp_1 = ObveRioDao_Impl.this.lessonIdStatusListConverter.toJsonString(value.getLessonIdStatusCache());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = ObveRioDao_Impl.this.lessonIdStatusListConverter.toJsonString(value.getFailedLessonIdStatusListCache());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = ObveRioDao_Impl.this.practiceStatusListConverter.toJsonString(value.getPracticeStatusList());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // getWrongProblemList feeds the wrong_problem_info_list column, whose name differs from
        // the getter's.
        final String _tmp_4 = ObveRioDao_Impl.this.wrongProblemInfoListConverter.toJsonString(value.getWrongProblemList());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // The visited list is the only column written with wrongProblemListConverter.
        final String _tmp_5 = ObveRioDao_Impl.this.wrongProblemListConverter.toJsonString(value.getVisitedWrongProblemList());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
      }
    };
    // SharedSQLiteStatement compiles its query once and hands the same statement back through
    // acquire while no other caller holds it; every acquire must be paired with release.
    this.__preparedStmtOfDeleteByRound = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM home_card_pack WHERE round = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM home_card_pack";
        return _query;
      }
    };
    this.__preparedStmtOfResetVisited = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final String _query = "UPDATE home_card_pack SET visited_wrong_problem_list = null WHERE user_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one record in its own transaction and completes the continuation with Unit once the
   * transaction ends.
   */
  @Override
  public final Object insert(final UserHomeCardTable data,
      final Continuation<? super Unit> $completion) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction dispatcher rather
    // than its query dispatcher, so the caller's thread is not blocked.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfUserHomeCardTable.insert(data);
          // Only setTransactionSuccessful followed by endTransaction commits. If the insert
          // throws, this line is skipped, endTransaction in finally rolls back, and the exception
          // reaches the caller's coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The pack argument is bound to the round column; for example, pack 3 deletes every row whose
   * round is 3, for all users. Matching no rows is not an error and still returns Unit.
   */
  @Override
  public final Object deleteByRound(final int pack,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the try and released in finally, so it goes back for
        // reuse even when the delete throws. If it were never released, it would stay marked in
        // use and every later call would compile a new statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRound.acquire();
        int _argIndex = 1;
        // The single ? takes index 1; the int widens to long.
        _stmt.bindLong(_argIndex, pack);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement is not handed to another caller
          // while this transaction is still open.
          __preparedStmtOfDeleteByRound.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
   * Returns the round value of a single row, not a row count: the row with the greatest
   * refreshed_at across all users, with ties going to the higher round.
   */
  @Override
  public final Object count(final Continuation<? super Integer> $completion) {
    // refreshed_at is compared as text. Given rows (refreshed "b", round 1), ("b", round 4) and
    // ("a", round 9), the two "b" rows sort first and round 4 beats 1, so the result is 4, not 9.
    final String _sql = "SELECT round FROM home_card_pack ORDER BY refreshed_at DESC, round DESC LIMIT 1";
    // Zero bind arguments; the query comes from Room's pool and is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false selects the query dispatcher for a read; the CancellationSignal is tied to the
    // coroutine so that cancelling it can signal cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table makes moveToFirst false, and a NULL round also yields null, so callers
          // receive null rather than 0 in both cases.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query to the pool, so it must not be touched afterwards; this is
          // why it is released only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks for an exact match on user and round and returns the most recently refreshed matching
   * record, or null if none matches.
   */
  @Override
  public final Object getByUserIdAndRound(final String userId, final int round,
      final Continuation<? super UserHomeCardTable> $completion) {
    // refreshed_at is the only sort key here. When several matching rows share the same
    // refreshed_at, the query gives no tie-breaker, so which one is returned is left to SQLite.
    final String _sql = "SELECT * FROM home_card_pack WHERE user_id = ? AND round = ? ORDER BY refreshed_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds SQL NULL, and user_id = NULL is never true, so a null id always returns
    // null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Bound on the calling thread before dispatch; the callable only runs the query and releases
    // it.
    _statement.bindLong(_argIndex, round);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserHomeCardTable>() {
      @Override
      public UserHomeCardTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * follows the table's own column order.
          // getColumnIndexOrThrow throws IllegalArgumentException if any of these twelve columns
          // is missing from the table.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshed_at");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfCheckUpTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkup_test_status");
          final int _cursorIndexOfCheckUpTestStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "checkup_test_status_cache");
          final int _cursorIndexOfInitTestStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "init_test_status_cache");
          final int _cursorIndexOfLessonIdStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id_status_list");
          final int _cursorIndexOfLessonIdStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id_status_cache");
          final int _cursorIndexOfFailedLessonIdStatusListCache = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_lesson_id_status_list_cache");
          final int _cursorIndexOfPracticeStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_status_list");
          final int _cursorIndexOfWrongProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_problem_info_list");
          final int _cursorIndexOfVisitedWrongProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_wrong_problem_list");
          final UserHomeCardTable _result;
          // Only the first row is read; LIMIT 1 guarantees there is at most one.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRefreshedAt;
            if (_cursor.isNull(_cursorIndexOfRefreshedAt)) {
              _tmpRefreshedAt = null;
            } else {
              _tmpRefreshedAt = _cursor.getString(_cursorIndexOfRefreshedAt);
            }
            final int _tmpRound;
            // No null check, because the UserHomeCardTable constructor takes round as a primitive
            // int.
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpCheckUpTestStatus;
            if (_cursor.isNull(_cursorIndexOfCheckUpTestStatus)) {
              _tmpCheckUpTestStatus = null;
            } else {
              _tmpCheckUpTestStatus = _cursor.getString(_cursorIndexOfCheckUpTestStatus);
            }
            final String _tmpCheckUpTestStatusCache;
            if (_cursor.isNull(_cursorIndexOfCheckUpTestStatusCache)) {
              _tmpCheckUpTestStatusCache = null;
            } else {
              _tmpCheckUpTestStatusCache = _cursor.getString(_cursorIndexOfCheckUpTestStatusCache);
            }
            final String _tmpInitTestStatusCache;
            if (_cursor.isNull(_cursorIndexOfInitTestStatusCache)) {
              _tmpInitTestStatusCache = null;
            } else {
              _tmpInitTestStatusCache = _cursor.getString(_cursorIndexOfInitTestStatusCache);
            }
            final LessonIdStatusList _tmpLessonIdStatusList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLessonIdStatusList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLessonIdStatusList);
            }
            // A NULL column reaches fromString as null; what comes back then depends entirely on
            // the converter.
            _tmpLessonIdStatusList = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp);
            final LessonIdStatusList _tmpLessonIdStatusCache;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLessonIdStatusCache)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLessonIdStatusCache);
            }
            _tmpLessonIdStatusCache = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp_1);
            final LessonIdStatusList _tmpFailedLessonIdStatusListCache;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFailedLessonIdStatusListCache)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFailedLessonIdStatusListCache);
            }
            _tmpFailedLessonIdStatusListCache = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp_2);
            final List<PracticeStatus> _tmpPracticeStatusList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPracticeStatusList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPracticeStatusList);
            }
            _tmpPracticeStatusList = ObveRioDao_Impl.this.practiceStatusListConverter.fromString(_tmp_3);
            final WrongProblemInfoList _tmpWrongProblemList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWrongProblemList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWrongProblemList);
            }
            _tmpWrongProblemList = ObveRioDao_Impl.this.wrongProblemInfoListConverter.fromString(_tmp_4);
            final List<Integer> _tmpVisitedWrongProblemList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVisitedWrongProblemList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVisitedWrongProblemList);
            }
            _tmpVisitedWrongProblemList = ObveRioDao_Impl.this.wrongProblemListConverter.fromString(_tmp_5);
            // Arguments are positional and follow the same order as the insert column list, so
            // reordering the constructor means reordering them here, in getByUserId and in bind.
            _result = new UserHomeCardTable(_tmpUserId,_tmpRefreshedAt,_tmpRound,_tmpCheckUpTestStatus,_tmpCheckUpTestStatusCache,_tmpInitTestStatusCache,_tmpLessonIdStatusList,_tmpLessonIdStatusCache,_tmpFailedLessonIdStatusListCache,_tmpPracticeStatusList,_tmpWrongProblemList,_tmpVisitedWrongProblemList);
          } else {
            // No matching row gives null, not an empty record.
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
   * Returns the user's newest record across all rounds: latest refreshed_at first, then the higher
   * round, or null if the user has no rows.
   */
  @Override
  public final Object getByUserId(final String userId,
      final Continuation<? super UserHomeCardTable> $completion) {
    // Example: for this user's rows ("b", round 2), ("b", round 3) and ("a", round 7), text
    // ordering puts "b" first and round 3 beats 2, so the round 3 row is returned.
    final String _sql = "SELECT * FROM home_card_pack WHERE user_id = ? ORDER BY refreshed_at DESC, round DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getByUserIdAndRound, a null id matches nothing and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserHomeCardTable>() {
      @Override
      public UserHomeCardTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This row-to-object mapping duplicates the one in getByUserIdAndRound; a column change
          // must be made in both methods and in the insert adapter's bind.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRefreshedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshed_at");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfCheckUpTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkup_test_status");
          final int _cursorIndexOfCheckUpTestStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "checkup_test_status_cache");
          final int _cursorIndexOfInitTestStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "init_test_status_cache");
          final int _cursorIndexOfLessonIdStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id_status_list");
          final int _cursorIndexOfLessonIdStatusCache = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id_status_cache");
          final int _cursorIndexOfFailedLessonIdStatusListCache = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_lesson_id_status_list_cache");
          final int _cursorIndexOfPracticeStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_status_list");
          final int _cursorIndexOfWrongProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_problem_info_list");
          final int _cursorIndexOfVisitedWrongProblemList = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_wrong_problem_list");
          final UserHomeCardTable _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRefreshedAt;
            if (_cursor.isNull(_cursorIndexOfRefreshedAt)) {
              _tmpRefreshedAt = null;
            } else {
              _tmpRefreshedAt = _cursor.getString(_cursorIndexOfRefreshedAt);
            }
            final int _tmpRound;
            // Read without a null check, because the constructor needs a primitive int.
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final String _tmpCheckUpTestStatus;
            if (_cursor.isNull(_cursorIndexOfCheckUpTestStatus)) {
              _tmpCheckUpTestStatus = null;
            } else {
              _tmpCheckUpTestStatus = _cursor.getString(_cursorIndexOfCheckUpTestStatus);
            }
            final String _tmpCheckUpTestStatusCache;
            if (_cursor.isNull(_cursorIndexOfCheckUpTestStatusCache)) {
              _tmpCheckUpTestStatusCache = null;
            } else {
              _tmpCheckUpTestStatusCache = _cursor.getString(_cursorIndexOfCheckUpTestStatusCache);
            }
            final String _tmpInitTestStatusCache;
            if (_cursor.isNull(_cursorIndexOfInitTestStatusCache)) {
              _tmpInitTestStatusCache = null;
            } else {
              _tmpInitTestStatusCache = _cursor.getString(_cursorIndexOfInitTestStatusCache);
            }
            final LessonIdStatusList _tmpLessonIdStatusList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLessonIdStatusList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLessonIdStatusList);
            }
            _tmpLessonIdStatusList = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp);
            final LessonIdStatusList _tmpLessonIdStatusCache;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLessonIdStatusCache)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLessonIdStatusCache);
            }
            _tmpLessonIdStatusCache = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp_1);
            final LessonIdStatusList _tmpFailedLessonIdStatusListCache;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFailedLessonIdStatusListCache)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFailedLessonIdStatusListCache);
            }
            _tmpFailedLessonIdStatusListCache = ObveRioDao_Impl.this.lessonIdStatusListConverter.fromString(_tmp_2);
            final List<PracticeStatus> _tmpPracticeStatusList;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPracticeStatusList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPracticeStatusList);
            }
            _tmpPracticeStatusList = ObveRioDao_Impl.this.practiceStatusListConverter.fromString(_tmp_3);
            final WrongProblemInfoList _tmpWrongProblemList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWrongProblemList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWrongProblemList);
            }
            _tmpWrongProblemList = ObveRioDao_Impl.this.wrongProblemInfoListConverter.fromString(_tmp_4);
            final List<Integer> _tmpVisitedWrongProblemList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVisitedWrongProblemList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVisitedWrongProblemList);
            }
            // The visited column is decoded with wrongProblemListConverter, the same converter
            // that wrote it in bind.
            _tmpVisitedWrongProblemList = ObveRioDao_Impl.this.wrongProblemListConverter.fromString(_tmp_5);
            _result = new UserHomeCardTable(_tmpUserId,_tmpRefreshedAt,_tmpRound,_tmpCheckUpTestStatus,_tmpCheckUpTestStatusCache,_tmpInitTestStatusCache,_tmpLessonIdStatusList,_tmpLessonIdStatusCache,_tmpFailedLessonIdStatusListCache,_tmpPracticeStatusList,_tmpWrongProblemList,_tmpVisitedWrongProblemList);
          } else {
            // No row for this user yields null.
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
}
