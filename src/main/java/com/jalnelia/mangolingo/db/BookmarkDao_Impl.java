/*
 * Implements the bookmark DAO on top of Room. Direct queries and writes put their SQL work in a
 * Callable and pass it to CoroutinesRoom.execute, which resumes the caller's Continuation with the
 * result. Reads find cursor columns by name and turn each row into a BookmarkTable or
 * UserBookmarkInfoTable. Writes use the insertion, update and shared-statement helpers built in
 * the constructor, inside begin/setSuccessful/end transactions. Compound operations wrap the
 * inherited BookmarkDao bodies in RoomDatabaseKt.withTransaction. The observe methods return
 * LiveData driven by the invalidation tracker of the bookmark table.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType;
import com.jalnelia.mangolingo.data.table.BookmarkTable;
import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * One-shot reads release their pooled RoomSQLiteQuery in a finally block. LiveData reads release
 * it only in the Callable's finalize. A statement must not be bound or queried after its release.
 */
public final class BookmarkDao_Impl extends BookmarkDao {
  /**
   * Shared by every method: CoroutinesRoom.execute, transactions, cursor queries, compiled
   * statements and invalidation tracking all go through this one instance.
   */
  public final RoomDatabase database;

  /**
   * Writes whole BookmarkTable rows with INSERT OR REPLACE. Only insertBookmarks uses it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBookmarkTable;

  /**
   * Writes UserBookmarkInfoTable rows with INSERT OR REPLACE. Only updateUserBookmarkInfo uses it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserBookmarkInfoTable;

  public final BookmarkTypeConverter __bookmarkTypeConverter = new BookmarkTypeConverter();

  /**
   * Runs one UPDATE per BookmarkDetailData that changes data_detail of the row with the matching
   * bookmark_id. Only updateDetails uses it.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfBookmarkDetailData;

  /**
   * Pooled DELETE FROM user_bookmark_info statement. Every acquire must be matched by a release so
   * the cached compiled statement can serve the next deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the write helpers once per DAO instance, all on the same database. Their compiled
   * statements are then reused across calls instead of being prepared again each time.
   */
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBookmarkTable = new BookmarkInsertionAdapter(__db);
    this.__insertionAdapterOfUserBookmarkInfoTable = new UserBookmarkInfoInsertionAdapter(__db);
    this.__updateAdapterOfBookmarkDetailData = new BookmarkDetailUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAll = new UserBookmarkInfoDeleteStatement(__db);
  }

  /**
   * Inserts the whole list in one transaction, so if any insert throws, none of the rows stay. A
   * row whose key already exists replaces the stored one. An empty list commits an empty
   * transaction. The true flag asks CoroutinesRoom.execute to run the Callable as a transactional
   * write.
   */
  @Override
  public Object insertBookmarks(final List<BookmarkTable> bookmarks,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfBookmarkTable.insert(bookmarks);
          // Reached only after every insert succeeded. Without this call, endTransaction in the
          // finally block rolls everything back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Applies every BookmarkDetailData in a single transaction. An id with no matching row updates
   * nothing and raises no error. Any exception rolls back the entire batch, including entries
   * already applied.
   */
  @Override
  public Object updateDetails(final List<BookmarkDetailData> list,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple binds and executes the adapter's UPDATE once per element on one reused
          // statement. A list of two entries runs it twice before the single commit.
          __updateAdapterOfBookmarkDetailData.handleMultiple(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the inherited setBookmarks body through RoomDatabaseKt.withTransaction with this database instead of calling it
   * directly.
   */
  @Override
  public Object setBookmarks(final List<BookmarkTable> list, final UserBookmarkInfoTable info,
      Continuation<? super Unit> $completion) {
    // super targets the inherited body. Calling setBookmarks through this would enter this
    // override again and recurse without end.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      return super.setBookmarks(list, info, __cont);
    }, $completion);
  }

  /**
   * Same pattern as setBookmarks: the inherited body runs inside RoomDatabaseKt.withTransaction.
   */
  @Override
  public Object addBookmarks(final List<BookmarkTable> list, final UserBookmarkInfoTable info,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      // While the block runs, Room DAO calls made on this database join the open transaction, so
      // the writes of the inherited body commit or roll back together.
      return super.addBookmarks(list, info, __cont);
    }, $completion);
  }

  /**
   * Same pattern as setBookmarks: the inherited body runs inside RoomDatabaseKt.withTransaction.
   */
  @Override
  public Object deleteBookmarks(final List<Integer> list, final UserBookmarkInfoTable info,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      // If the inherited body throws, withTransaction rolls back and the exception reaches the
      // caller through $completion.
      return super.deleteBookmarks(list, info, __cont);
    }, $completion);
  }

  /**
   * Same pattern as setBookmarks: the inherited body runs inside RoomDatabaseKt.withTransaction.
   */
  @Override
  public Object removeNotIn(final List<Integer> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      // The override adds only the transaction. superRemoveNotIn below runs the same inherited
      // body without one.
      return super.removeNotIn(list, __cont);
    }, $completion);
  }

  /**
   * Empties the user_bookmark_info table, not the bookmark table, using the pooled shared
   * statement inside its own transaction.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled DELETE, or compiles a fresh one while another
        // caller still holds the cached one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release comes after endTransaction on both paths. Leaving the statement held would
          // make every later deleteAll compile a new one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Selects item_id rather than a count. It resolves to the item_id of the first row matching both
   * itemId and type, or to null when no row matches. For itemId 42 with a matching row, the result
   * is 42.
   */
  @Override
  public Object countByIdAndData(final int itemId, final String type,
      Continuation<? super Integer> $completion) {
    final String _sql = "SELECT item_id FROM bookmark WHERE item_id = ? AND type = ?";
    // Two placeholders, bound by 1-based index: the item id at 1, the type at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    // A null type binds SQL NULL. type = NULL is never true, so the query then finds no row and
    // the result is null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // An empty cursor makes moveToFirst false, so a miss gives null rather than 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes before the statement goes back to the pool, on success and on error
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns bookmarks whose type is any of the given strings, highest inserted_at first. The SQL
   * text grows with the list: for two types it ends in "type IN (?,?) ORDER BY inserted_at DESC".
   * An empty list gives IN (), which matches nothing, so the result is an empty list.
   */
  @Override
  public Object queryBookmarksByData(final List<String> typeList,
      Continuation<? super List<BookmarkTable>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM bookmark WHERE type IN (");
    final int _inputSize = typeList.size();
    // appendPlaceholders writes _inputSize comma-separated question marks. Three types give
    // "?,?,?", and zero types write nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY inserted_at DESC");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters, plus one per list element, so the count always equals the number of
    // placeholders written above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : typeList) {
      // A null element binds NULL, which matches no row in an IN test but still uses up its index.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookmarkTable>>() {
      @Override
      public List<BookmarkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looking up columns by name makes the mapping independent of the column order of SELECT
          // *. If a column is missing from the schema, the lookup throws before any row is read.
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          // getCount sizes the list to the number of result rows up front.
          final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits each row once and
          // skips entirely on an empty result.
          while (_cursor.moveToNext()) {
            final BookmarkTable _item_1;
            final int _tmpBookmarkId;
            // bookmark_id and item_id are read as plain ints with no NULL check. The four string
            // columns map SQL NULL to null.
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            // Rows are appended in cursor order, so the list keeps the descending inserted_at
            // order of the query.
            _item_1 = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * Matches rows whose item_id is in itemIds and whose type equals the given type, highest
   * inserted_at first. An empty itemIds list gives IN () and an empty result.
   */
  @Override
  public Object queryBookmarksByItemIds(final List<Integer> itemIds, final String type,
      Continuation<? super List<BookmarkTable>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM bookmark WHERE item_id IN (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY inserted_at DESC");
    final String _sql = _stringBuilder.toString();
    // Worked example: itemIds [3, 7] give "item_id IN (?,?) AND type = ?" and _argCount 3. The ids
    // take indices 1 and 2, and the type takes 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : itemIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The type parameter follows the item id placeholders.
    _argIndex = 1 + _inputSize;
    // A null type binds NULL. The type test then never holds, so the result is empty whatever the
    // ids.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookmarkTable>>() {
      @Override
      public List<BookmarkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
          // Each row is mapped with the same null rules as in queryBookmarksByData.
          while (_cursor.moveToNext()) {
            final BookmarkTable _item_1;
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _item_1 = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * Runs the inherited lookup inside one transaction, so all its reads see the same database
   * state. The list it builds is returned as is.
   */
  @Override
  public Object findBookmarksByIds(final List<Integer> bookmarkList, final String type,
      Continuation<? super List<BookmarkTable>> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      return super.findBookmarksByIds(bookmarkList, type, __cont);
    }, $completion);
  }

  /**
   * The whole bookmarkListString fills the single placeholder. The IN list is the one row that
   * SELECT ? yields, so a row matches when its bookmark_id equals that one value.
   */
  @Override
  public Object queryBookmarksByIdString(final String bookmarkListString,
      Continuation<? super List<BookmarkTable>> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE bookmark_id IN (SELECT ?) ORDER BY inserted_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, bookmarkListString);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookmarkTable>>() {
      @Override
      public List<BookmarkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          // Matching rows come back with the highest inserted_at first. No match gives an empty
          // list, not null.
          final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkTable _item;
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _item = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
            _result.add(_item);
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
   * COUNT with no GROUP BY always yields exactly one row, so an empty table resolves to 0, not
   * null. COUNT(bookmark_id) leaves out rows whose bookmark_id is NULL.
   */
  @Override
  public Object countBookmarks(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(bookmark_id) FROM bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Counts bookmarks whose type matches any entry of the array, using each BookmarkType's
   * getType() string. An array of three types gives "IN (?,?,?)" with indices 1 to 3 bound in
   * array order. An empty array gives IN () and a count of 0.
   */
  @Override
  public Object countByTypes(final BookmarkType[] bookmarkTypeArray,
      Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(bookmark_id) FROM bookmark WHERE type IN (");
    final int _inputSize = bookmarkTypeArray.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (BookmarkType _item : bookmarkTypeArray) {
      // A null array element binds NULL and so adds nothing to the count.
      final String _tmp_1 = _item != null ? _item.getType() : null;
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Emits whether a bookmark with this bookmark_id exists. The comparison COUNT(item_id) > 0
   * yields 1 or 0, which becomes true or false below.
   */
  @Override
  public LiveData<Boolean> observeBookmarked(final int id) {
    final String _sql = "SELECT COUNT(item_id) > 0 FROM bookmark WHERE bookmark_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the bookmark table is watched. The Callable runs again on each change to that table
    // while the LiveData is active, reusing the statement bound above. Changes to
    // user_bookmark_info cause no refresh.
    return database.getInvalidationTracker().createLiveData(new String[] {"bookmark"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor closes here. The statement must outlive this call because each refresh
          // queries it again.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when the Callable itself is finalized, after nothing
      // references the LiveData any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like observeBookmarked but is keyed on item_id and type. A null type makes the count 0,
   * so it emits false.
   */
  @Override
  public LiveData<Boolean> observeBookmarkedByItem(final int itemId, final String type) {
    final String _sql = "SELECT COUNT(item_id) > 0 FROM bookmark WHERE item_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Refreshes whenever the bookmark table changes, reusing the bound statement until finalize
    // releases it.
    return database.getInvalidationTracker().createLiveData(new String[] {"bookmark"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Resolves to the first row matching itemId and type, or to null if none match. Without ORDER
   * BY, which row comes first is unspecified when several match.
   */
  @Override
  public Object findBookmark(final int itemId, final String type,
      Continuation<? super BookmarkTable> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE item_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkTable>() {
      @Override
      public BookmarkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final BookmarkTable _result;
          // Only the first row is mapped, and any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _result = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * Runs exactly the SQL, binding and row mapping of findBookmark.
   */
  @Override
  public Object getBookmark(final int itemId, final String type,
      Continuation<? super BookmarkTable> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE item_id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkTable>() {
      @Override
      public BookmarkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final BookmarkTable _result;
          if (_cursor.moveToFirst()) {
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _result = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * Looks up one row by bookmark_id and resolves to null when no row has that id.
   */
  @Override
  public Object findBookmarkById(final int id, Continuation<? super BookmarkTable> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE bookmark_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkTable>() {
      @Override
      public BookmarkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final BookmarkTable _result;
          if (_cursor.moveToFirst()) {
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _result = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * Finds a bookmark of type word whose data text contains "word":"<word>", with the argument
   * spliced in by SQL concatenation. For word = cat the pattern is %"word":"cat"%, which matches
   * data holding "word":"cat" but not "word":"cats". LIKE ignores case for ASCII letters, and % or
   * _ inside word act as wildcards. A null word makes the whole pattern NULL, so nothing matches
   * and the result is null.
   */
  @Override
  public Object findBookmarkByData(final String word, Continuation<? super BookmarkTable> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE type = 'word' AND data LIKE '%\"word\":\"' || ? || '\"%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkTable>() {
      @Override
      public BookmarkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final BookmarkTable _result;
          // When several rows match, only the first the cursor returns is used.
          if (_cursor.moveToFirst()) {
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _result = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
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
   * LiveData form of findBookmarkByData, with the same pattern and row mapping. It runs again on
   * every change to the bookmark table and emits null while nothing matches.
   */
  @Override
  public LiveData<BookmarkTable> observeBookmarkByData(final String word) {
    final String _sql = "SELECT * FROM bookmark WHERE type = 'word' AND data LIKE '%\"word\":\"' || ? || '\"%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"bookmark"}, new Callable<BookmarkTable>() {
      @Override
      public BookmarkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final BookmarkTable _result;
          if (_cursor.moveToFirst()) {
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _result = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept until finalization for the same reason as in observeBookmarked.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads every bookmark, highest inserted_at first. An empty table gives an empty list, never
   * null.
   */
  @Override
  public Object getAllBookmarks(Continuation<? super List<BookmarkTable>> $completion) {
    final String _sql = "SELECT * FROM bookmark ORDER BY inserted_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookmarkTable>>() {
      @Override
      public List<BookmarkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkTable _item;
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _item = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to true when the bookmark table is empty.
  @Override
  public Object hasAnyBookmark(Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(bookmark_id) == 0 FROM bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // _tmp is 1 for an empty table and 0 otherwise, so a table holding 5 bookmarks
              // resolves to false.
              _result = _tmp != 0;
            }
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
   * Returns bookmarks of type word whose data_detail equals the empty string literal, in
   * unspecified order. Rows with a NULL data_detail fail the equality and are left out.
   */
  @Override
  public Object getBookmarkList(Continuation<? super List<BookmarkTable>> $completion) {
    final String _sql = "SELECT * FROM bookmark WHERE type = 'word' AND data_detail = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookmarkTable>>() {
      @Override
      public List<BookmarkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "data_detail");
          final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkTable _item;
            final int _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
            final String _tmpInsertedAt;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmpInsertedAt = null;
            } else {
              _tmpInsertedAt = _cursor.getString(_cursorIndexOfInsertedAt);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpDataDetail;
            if (_cursor.isNull(_cursorIndexOfDataDetail)) {
              _tmpDataDetail = null;
            } else {
              _tmpDataDetail = _cursor.getString(_cursorIndexOfDataDetail);
            }
            _item = new BookmarkTable(_tmpBookmarkId,_tmpInsertedAt,_tmpType,_tmpItemId,_tmpData,_tmpDataDetail);
            _result.add(_item);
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
   * Reads at most one user_bookmark_info row and resolves to null for an empty table. If several
   * rows exist, LIMIT 1 picks one in unspecified order.
   */
  @Override
  public Object getUserBookmarkInfo(Continuation<? super UserBookmarkInfoTable> $completion) {
    final String _sql = "SELECT * FROM user_bookmark_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserBookmarkInfoTable>() {
      @Override
      public UserBookmarkInfoTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Seven columns are found by name. A schema missing any of them throws before the row is
          // read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfPatternCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_count");
          final int _cursorIndexOfPatternExampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern_example_count");
          final int _cursorIndexOfProblemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_count");
          final int _cursorIndexOfTopicItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_item_count");
          final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UserBookmarkInfoTable _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpPatternCount;
            _tmpPatternCount = _cursor.getInt(_cursorIndexOfPatternCount);
            final int _tmpPatternExampleCount;
            _tmpPatternExampleCount = _cursor.getInt(_cursorIndexOfPatternExampleCount);
            final int _tmpProblemCount;
            _tmpProblemCount = _cursor.getInt(_cursorIndexOfProblemCount);
            final int _tmpTopicItemCount;
            _tmpTopicItemCount = _cursor.getInt(_cursorIndexOfTopicItemCount);
            final int _tmpWordCount;
            _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // The five int counts sit between user_id and updated_at. Because they share a type,
            // reordering them here would swap values with no compile error.
            _result = new UserBookmarkInfoTable(_tmpUserId,_tmpPatternCount,_tmpPatternExampleCount,_tmpProblemCount,_tmpTopicItemCount,_tmpWordCount,_tmpUpdatedAt);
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
   * Writes info through INSERT OR REPLACE in its own transaction. A row whose key clashes with an
   * existing one replaces it, and otherwise a new row is added.
   */
  @Override
  public Object updateUserBookmarkInfo(final UserBookmarkInfoTable info,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // insert binds through the adapter's bind and runs its REPLACE once.
          __insertionAdapterOfUserBookmarkInfoTable.insert(info);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the bookmarks whose bookmark_id is in ids. For ids [4, 9] the SQL reads "DELETE FROM
   * bookmark WHERE bookmark_id IN (?,?)". An empty list gives IN () and deletes nothing. A null
   * element binds NULL and matches no row.
   */
  @Override
  public Object deleteByIds(final List<Integer> ids, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM bookmark WHERE bookmark_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call instead of being pooled, because its text
        // depends on the size of the list.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction begins, and only the execution runs inside it.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every bookmark whose bookmark_id is not in list, so only the listed ids survive. For
   * [4, 9], rows 4 and 9 stay and all others go. An empty list gives NOT IN (), which is true for
   * every row, so the table is emptied. A null element makes NOT IN yield NULL for every unlisted
   * id, so nothing is deleted.
   */
  @Override
  public Object removeIds(final List<Integer> list, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM bookmark WHERE bookmark_id NOT IN (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : list) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        database.beginTransaction();
        try {
          // All matching rows are deleted by one statement inside the transaction. A failure rolls
          // back the partial delete.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /** The DAO's own removeNotIn body, for DaoCallInvoker. */
  public Object superRemoveNotIn(final List<Integer> list, Continuation<? super Unit> $completion) {
    // Opens no transaction of its own, unlike removeNotIn. The inherited body runs inside whatever
    // transaction the caller already holds, if any.
    return super.removeNotIn(list, $completion);
  }
}
