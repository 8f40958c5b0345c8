/*
 * Stores and reads study_board rows through Room. Writes go through CoroutinesRoom.execute in
 * transactions, either via the insertion adapter or via one of three shared statements that the
 * private execute helper runs and then releases. All reads share one row mapper, readRows. The get
 * methods wrap it in the private query helper, which releases the query afterwards, while the
 * observe methods hand it to the invalidation tracker as LiveData. One converter instance turns
 * the type enum into text and back for every bind and read.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.WelbeVelDataTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for study_board. The type column holds WelbeVelType.key through WelbeVelConverter.
 */
public final class WelbeVelDao_Impl implements WelbeVelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WelbeVelDataTable> __insertionAdapterOfWelbeVelDataTable;

  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStudyBoards;

  public final SharedSQLiteStatement __preparedStmtOfDeleteWelbeVel;

  public final WelbeVelConverter __welbeVelConverter = new WelbeVelConverter();

  public WelbeVelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelbeVelDataTable = new EntityInsertionAdapter<WelbeVelDataTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, so SQLite can assign one. A nonzero id is
        // written as is, and OR REPLACE swaps out any row it conflicts with.
        return "INSERT OR REPLACE INTO `study_board` (`id`,`type`,`checked`,`in_progress`,`index`,`data`,`updated_at`,`date`,`round`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WelbeVelDataTable entity) {
        // Positions 1 to 9 follow the column list of the query, and booleans are stored as 1 or 0.
        // type and data bind NULL when missing, while updatedAt and date go through bindString
        // unchecked.
        statement.bindLong(1, entity.getId());
        final String _tmp = __welbeVelConverter.toValue(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getChecked() ? 1 : 0);
        statement.bindLong(4, entity.getInProgress() ? 1 : 0);
        statement.bindLong(5, entity.getIndex());
        if (entity.getData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getData());
        }
        statement.bindString(7, entity.getUpdatedAt());
        statement.bindString(8, entity.getDate());
        statement.bindLong(9, entity.getRound());
      }
    };
    // Sets in_progress only on rows that match both type and id; the type is bound through the
    // same converter as on insert, so the stored text compares equal.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE study_board SET in_progress = 1 WHERE type = ? AND id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllStudyBoards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM study_board";
      }
    };
    // Removes rows by id whatever their type, unlike updateProgress, which also matches on type.
    this.__preparedStmtOfDeleteWelbeVel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM study_board WHERE id = ?";
      }
    };
  }

  @Override
  public LiveData<List<WelbeVelDataTable>> observeStudyBoards(final int id) {
    // This query stays bound for the LiveData's whole life and is released only in the callable's
    // finalize, because the tracker may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // Re-runs the query whenever study_board changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"study_board"}, new Callable<List<WelbeVelDataTable>>() {
      @Override
      public List<WelbeVelDataTable> call() throws Exception {
        // Unlike the query helper, this path does not release the statement after reading, so the
        // next refresh can run it again.
        return readRows(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WelbeVelDataTable>> observeRoundBoards(final int id) {
    // Same as observeStudyBoards, but the filter is on round, so id here holds a round number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE round = ?", 1);
    _statement.bindLong(1, id);
    // Re-runs the query whenever study_board changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"study_board"}, new Callable<List<WelbeVelDataTable>>() {
      @Override
      public List<WelbeVelDataTable> call() throws Exception {
        return readRows(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getStudyBoards(final int id, Continuation<? super List<WelbeVelDataTable>> $completion) {
    // Each get method builds and binds its own query, then passes it to query, which takes
    // ownership and releases it after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return query(_statement, $completion);
  }

  @Override
  public Object getRoundBoards(final int id, Continuation<? super List<WelbeVelDataTable>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE round = ?", 1);
    _statement.bindLong(1, id);
    return query(_statement, $completion);
  }

  @Override
  public Object getStudyBoardsByType(final WelbeVelType type, final int id,
      Continuation<? super List<WelbeVelDataTable>> $completion) {
    // type is bound first and id second, matching the placeholder order. A null converter result
    // binds NULL, and type = NULL matches no row in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE type = ? AND id = ?", 2);
    final String _tmp = __welbeVelConverter.toValue(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    _statement.bindLong(2, id);
    return query(_statement, $completion);
  }

  @Override
  public Object getRoundBoardsByType(final WelbeVelType type, final int id,
      Continuation<? super List<WelbeVelDataTable>> $completion) {
    // As getStudyBoardsByType, but the second placeholder filters on round.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM study_board WHERE type = ? AND round = ?", 2);
    final String _tmp = __welbeVelConverter.toValue(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    _statement.bindLong(2, id);
    return query(_statement, $completion);
  }

  @Override
  public Object updateProgress(final WelbeVelType item, final int id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before execute is called, because that helper only runs the
        // statement and releases it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        final String _tmp = __welbeVelConverter.toValue(item);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        _stmt.bindLong(2, id);
        return execute(__preparedStmtOfUpdateProgress, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteAllStudyBoards(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement takes no arguments, so it is acquired and passed straight to the helper,
        // which clears the whole table in one transaction.
        return execute(__preparedStmtOfDeleteAllStudyBoards, __preparedStmtOfDeleteAllStudyBoards.acquire());
      }
    }, $completion);
  }

  @Override
  public Object deleteWelbeVel(final int id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWelbeVel.acquire();
        _stmt.bindLong(1, id);
        return execute(__preparedStmtOfDeleteWelbeVel, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object insertStudyBoards(final WelbeVelDataTable[] items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is inserted in one transaction, so either every item is written or, if
          // one throws, none are.
          __insertionAdapterOfWelbeVelDataTable.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertWelbeVel(final WelbeVelDataTable data, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWelbeVelDataTable.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /** Runs one prepared write in a transaction and releases the statement. */
  private Unit execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    // Callers bind arguments before this point. Release happens after endTransaction in finally,
    // so the shared statement returns even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  /**
   * The signal goes to CoroutinesRoom, and false means the read does not open its own transaction.
   */
  private Object query(final RoomSQLiteQuery _statement, Continuation<? super List<WelbeVelDataTable>> $completion) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WelbeVelDataTable>>() {
      @Override
      public List<WelbeVelDataTable> call() throws Exception {
        try {
          return readRows(_statement);
        } finally {
          // Releasing in finally frees the one-shot query after a single read, even on error, so a
          // get call's statement is never run twice.
          _statement.release();
        }
      }
    }, $completion);
  }

  private List<WelbeVelDataTable> readRows(final RoomSQLiteQuery _statement) {
    // false means the cursor is not copied first, and no cancellation signal is passed here, so
    // rows are read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per call; a missing column throws before any row
      // is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
      final List<WelbeVelDataTable> _result = new ArrayList<WelbeVelDataTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL type cell reaches fromValue as null. The boolean columns become true for any
        // nonzero value, so 1 or 2 both read as true.
        final WelbeVelType _tmpType = __welbeVelConverter.fromValue(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _result.add(new WelbeVelDataTable(_cursor.getInt(_cursorIndexOfId), _tmpType,
            _cursor.getInt(_cursorIndexOfChecked) != 0, _cursor.getInt(_cursorIndexOfInProgress) != 0,
            _cursor.getInt(_cursorIndexOfIndex),
            _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData),
            _cursor.getString(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfDate),
            _cursor.getInt(_cursorIndexOfRound)));
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query stays with the caller, which lets the observers
      // rerun it.
      _cursor.close();
    }
  }
}
