/*
 * Lets callers list every push_condition row or only the rows of one type, add a row with INSERT
 * OR REPLACE, and remove rows by id or by type. Reads build SelleNoTable objects from columns
 * looked up by name and return lists that are empty, never null, when nothing matches. Writes bind
 * their arguments and run the change between beginTransaction and endTransaction, so a failed
 * write is rolled back. Every method goes through CoroutinesRoom.execute and delivers its result
 * through the Continuation argument.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.SelleNoTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads, writes and deletes rows of push_condition. The type enum goes through
 * SelleNoTypeConverter as text in both directions.
 */
public final class ConditionalPushDao_Impl extends ConditionalPushDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter __insertionAdapterOfSelleNoTable;
   public final SelleNoTypeConverter typeConverter = new SelleNoTypeConverter();
   /**
    * The shared statement for deleting by type. Each deletePushConditionsByType call acquires it,
    * binds the type code and releases it.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeletePushConditionsByType;
   /**
    * The shared statement that deletes one row by id, acquired and released within each
    * deleteSelleNo call.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteSelleNo;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAllPushConditions;

   public ConditionalPushDao_Impl(final RoomDatabase __db) {
      this.database = __db;
      this.__insertionAdapterOfSelleNoTable = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so when id is the integer primary key
            // SQLite assigns a fresh id. A nonzero id replaces the row it conflicts with.
            return "INSERT OR REPLACE INTO `push_condition` (`id`,`type`,`timestamp_ms`,`data`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public final void bind(final SupportSQLiteStatement statement, final Object o) {
            final SelleNoTable entity = (SelleNoTable) o;
            statement.bindLong(1, entity.getId());
            // The enum goes through toCode, and a null code is stored as NULL.
            // getPushConditionsByType uses the same toCode, so lookups compare identical text.
            final String _tmp = typeConverter.toCode(entity.getType());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmp);
            }
            // timestamp_ms is bound as a long and read back with getLong, so millisecond values
            // beyond int range survive the round trip.
            statement.bindLong(3, entity.getTimeStampMs());
            if (entity.getData() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getData());
            }
         }
      };
      this.__preparedStmtOfDeletePushConditionsByType = new ConditionalPushDeleteByTypeStatement(__db);
      this.__preparedStmtOfDeleteSelleNo = new ConditionalPushDeleteByIdStatement(__db);
      this.__preparedStmtOfDeleteAllPushConditions = new ConditionalPushDeleteAllStatement(__db);
   }

   @Override
   public final Object getAllPushConditions(
       final Continuation<? super List<SelleNoTable>> arg0) {
      // With no WHERE and no ORDER BY, every row comes back, in whatever order SQLite yields them.
      final String _sql = "SELECT * FROM push_condition";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SelleNoTable>>() {
         @Override
         public final List<SelleNoTable> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfTimeStampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_ms");
               final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
               // The list is sized from getCount. An empty table gives an empty list, and three
               // rows give a list of three items.
               final List<SelleNoTable> _result = new ArrayList<SelleNoTable>(_cursor.getCount());
               // moveToNext starts before the first row, so the loop visits each row once and
               // stops when it returns false.
               while (_cursor.moveToNext()) {
                  final SelleNoTable _item;
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final SelleNoType _tmpType;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfType);
                  }
                  // fromCode receives null for a NULL type column, and its result is stored in the
                  // item as is.
                  _tmpType = typeConverter.fromCode(_tmp);
                  final long _tmpTimeStampMs;
                  _tmpTimeStampMs = _cursor.getLong(_cursorIndexOfTimeStampMs);
                  final String _tmpData;
                  if (_cursor.isNull(_cursorIndexOfData)) {
                     _tmpData = null;
                  } else {
                     _tmpData = _cursor.getString(_cursorIndexOfData);
                  }
                  _item = new SelleNoTable(_tmpId,_tmpType,_tmpTimeStampMs,_tmpData);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, arg0);
   }

   @Override
   public final Object getPushConditionsByType(final SelleNoType type,
       final Continuation<? super List<SelleNoTable>> arg1) {
      final String _sql = "SELECT * FROM push_condition WHERE type = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The type is converted with the same toCode the insert uses, so the WHERE clause compares
      // the exact stored text. If toCode returns null, NULL is bound, type = NULL matches nothing,
      // and the result is an empty list.
      final String _tmp = typeConverter.toCode(type);
      if (_tmp == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, _tmp);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SelleNoTable>>() {
         @Override
         public final List<SelleNoTable> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfTimeStampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_ms");
               final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
               // The row mapping below repeats getAllPushConditions, so a change to SelleNoTable's
               // columns must be made in both places.
               final List<SelleNoTable> _result = new ArrayList<SelleNoTable>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final SelleNoTable _item;
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final SelleNoType _tmpType;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfType);
                  }
                  _tmpType = typeConverter.fromCode(_tmp_1);
                  final long _tmpTimeStampMs;
                  _tmpTimeStampMs = _cursor.getLong(_cursorIndexOfTimeStampMs);
                  final String _tmpData;
                  if (_cursor.isNull(_cursorIndexOfData)) {
                     _tmpData = null;
                  } else {
                     _tmpData = _cursor.getString(_cursorIndexOfData);
                  }
                  _item = new SelleNoTable(_tmpId,_tmpType,_tmpTimeStampMs,_tmpData);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, arg1);
   }

   @Override
   public final Object insertSelleNo(final SelleNoTable selleNo,
       final Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            database.beginTransaction();
            try {
               // Binding goes through the adapter above, so re-inserting an entity with the same
               // nonzero id replaces the stored row.
               __insertionAdapterOfSelleNoTable.insert(selleNo);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, arg1);
   }

   @Override
   public final Object deleteSelleNo(final int id, final Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelleNo.acquire();
            int _argIndex = 1;
            // The id is bound before the transaction begins. An id with no matching row deletes
            // nothing and still returns normally.
            _stmt.bindLong(_argIndex, id);
            database.beginTransaction();
            try {
               // The returned row count is discarded, so callers cannot tell whether the id
               // existed.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               __preparedStmtOfDeleteSelleNo.release(_stmt);
            }
         }
      }, arg1);
   }

   @Override
   public final Object deletePushConditionsByType(final SelleNoType type,
       final Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePushConditionsByType.acquire();
            int _argIndex = 1;
            // Uses the same toCode conversion as insert and lookup, so this deletes exactly the
            // rows getPushConditionsByType returns for the same type.
            final String _tmp = typeConverter.toCode(type);
            if (_tmp == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _tmp);
            }
            // The statement is handed back in finally after database.endTransaction(), even if the delete
            // throws.
            database.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               __preparedStmtOfDeletePushConditionsByType.release(_stmt);
            }
         }
      }, arg1);
   }
}
