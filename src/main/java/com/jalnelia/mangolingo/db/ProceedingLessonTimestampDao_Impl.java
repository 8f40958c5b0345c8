/*
 * Implements the proceeding-lesson timestamp DAO on a Room database. Three suspend queries read
 * rows of proceeding_lesson_timestamp into ProceedingLessonTimestampTable objects, and four
 * suspend writes insert, delete or flag rows. The constructor builds one insertion adapter and the
 * shared statements once per instance. The three statement-based writes acquire their statement,
 * bind arguments, run it inside a database transaction and release it afterwards. Reads bind a
 * pooled RoomSQLiteQuery, hand a Callable to CoroutinesRoom.execute with a cancellation signal,
 * and map each cursor row back through the two type converters. Lesson types and timestamp types
 * are stored as strings, and the sent flag as 0 or 1.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-side implementation of ProceedingLessonTimestampDao; every override returns the result of
 * CoroutinesRoom.execute, which resumes $completion with the Callable's value.
 */
public final class ProceedingLessonTimestampDao_Impl extends ProceedingLessonTimestampDao {
   public final RoomDatabase database;
   /**
    * Writes one entity per call with INSERT OR IGNORE, so a row that conflicts with an existing
    * key is skipped and the stored row is kept.
    */
   public final EntityInsertionAdapter __insertAdapterOfProceedingLessonTimestampTable;
   /**
    * One converter of each kind per DAO; the readers use fromString and fromType to turn stored
    * strings back into TimestampLessonType and TimestampType values.
    */
   public final TimestampLessonTypeConverter timestampLessonTypeConverter = new TimestampLessonTypeConverter();
   public final TimestampConverter timestampConverter = new TimestampConverter();
   /**
    * Each shared statement is reused between calls and must be released after every acquire, so
    * that later acquires can take it again.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteBefore;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   public final SharedSQLiteStatement __preparedStmtOfDeleteInRange;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeRound;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeItemRound;

   /**
    * Builds the adapter and all shared statements up front against the given database, so later
    * calls only acquire and bind them.
    */
   public ProceedingLessonTimestampDao_Impl(RoomDatabase __db) {
      this.database = __db;
      this.__insertAdapterOfProceedingLessonTimestampTable = new EntityInsertionAdapter<ProceedingLessonTimestampTable>(__db) {
         @Override
         public final String createQuery() {
            // The column order here fixes the bind indexes 1 to 6 used in bind below; changing one
            // requires changing the other.
            return "INSERT OR IGNORE INTO `proceeding_lesson_timestamp` (`timestamp`,`type`,`item_id`,`timestamp_type`,`round`,`sent`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, ProceedingLessonTimestampTable entity) {
            statement.bindLong(1, entity.getTimestamp());
            TimestampLessonTypeConverter lessonTypeConverter = ProceedingLessonTimestampDao_Impl.this.timestampLessonTypeConverter;
            TimestampLessonType lessonType = entity.getType();
            Objects.requireNonNull(lessonTypeConverter);
            // Fallback for the timestamp_type column: it stays empty when the entity's timestamp
            // type, or that type's string, is null.
            String timestampTypeValue = "";
            String lessonTypeValue;
            // A null type, or a type whose getType() is null, is written as an empty string rather
            // than SQL NULL; getTimestampsByType maps a null argument the same way, so such rows
            // can still be found.
            if (lessonType == null || (lessonTypeValue = lessonType.getType()) == null) {
               lessonTypeValue = "";
            }

            statement.bindString(2, lessonTypeValue);
            statement.bindLong(3, entity.getItemId());
            TimestampConverter typeConverter = ProceedingLessonTimestampDao_Impl.this.timestampConverter;
            TimestampType timestampType = entity.getTimestampType();
            Objects.requireNonNull(typeConverter);
            if (timestampType != null) {
               String typeValue = timestampType.getType();
               if (typeValue != null) {
                  timestampTypeValue = typeValue;
               }
            }

            // Indexes 4 to 6 continue the column order: timestamp_type, round, sent.
            statement.bindString(4, timestampTypeValue);
            statement.bindLong(5, entity.getRound());
            // The boolean goes in as an integer, 1 for true and 0 for false; the readers treat any
            // non-zero value as sent.
            statement.bindLong(6, (long) (entity.getSent() ? 1 : 0));
         }
      };
      this.__preparedStmtOfDeleteBefore = new DeleteBeforeStatement(__db);
      this.__preparedStmtOfDeleteAll = new DeleteAllStatement.ProceedingLessonTimestamp(__db);
      // The field named for deletion holds the mark-sent update, so deleteInRange flags rows as
      // sent instead of removing them.
      this.__preparedStmtOfDeleteInRange = new MarkSentStatement(__db);
      this.__preparedStmtOfDeleteByTypeRound = new DeleteByTypeRoundStatement(__db);
      this.__preparedStmtOfDeleteByTypeItemRound = new DeleteByTypeItemRoundStatement.ProceedingLessonTimestamp(__db);
   }

   @Override
   public final Object getTimestampsInRange(long startTimestamp, long endTimestamp, Continuation<? super List<ProceedingLessonTimestampTable>> $completion) {
      // BETWEEN includes both ends, so a start of 100 and an end of 200 return rows stamped 100
      // through 200, and DESC puts the newest first. The 2 is the number of placeholders the
      // pooled query must hold.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM proceeding_lesson_timestamp WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp DESC", 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, startTimestamp);
      _argIndex = 2;
      _statement.bindLong(_argIndex, endTimestamp);
      // Lets Room abort the running query if the calling coroutine is cancelled.
      CancellationSignal signal = new CancellationSignal();
      // false marks a plain read that is not wrapped in a transaction; the Callable runs off the
      // caller's thread, and its return value resumes $completion.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final Object call() throws Exception {
            // Runs the bound query; the false argument reads the cursor in place instead of
            // copying it first.
            Cursor _cursor = DBUtil.query(ProceedingLessonTimestampDao_Impl.this.database, _statement, false, null);
            ArrayList _result;
            try {
               // Looking columns up by name keeps the mapping correct whatever order SELECT *
               // returns; a missing column throws instead of reading the wrong data.
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfTimestampType = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_type");
               int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
               int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
               // Presized to the row count; no matching rows yields an empty list, never null.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpTypeRaw;
                  // SQL NULL reaches the converter as Java null; what fromString makes of null, or
                  // of the empty string written by insert, is left to the converter.
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpTypeRaw = null;
                  } else {
                     _tmpTypeRaw = _cursor.getString(_cursorIndexOfType);
                  }

                  TimestampLessonType _tmpType = ProceedingLessonTimestampDao_Impl.this.timestampLessonTypeConverter.fromString(_tmpTypeRaw);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  String _tmpTimestampTypeRaw;
                  if (_cursor.isNull(_cursorIndexOfTimestampType)) {
                     _tmpTimestampTypeRaw = null;
                  } else {
                     _tmpTimestampTypeRaw = _cursor.getString(_cursorIndexOfTimestampType);
                  }

                  // Same null handling for timestamp_type, decoded by TimestampConverter.fromType.
                  TimestampType _tmpTimestampType = ProceedingLessonTimestampDao_Impl.this.timestampConverter.fromType(_tmpTimestampTypeRaw);
                  int _tmpRound = _cursor.getInt(_cursorIndexOfRound);
                  // Any non-zero stored value reads as sent; 0 reads as not sent.
                  boolean _tmpSent = _cursor.getInt(_cursorIndexOfSent) != 0;
                  _result.add(new ProceedingLessonTimestampTable(_tmpTimestamp, _tmpType, _tmpItemId, _tmpTimestampType, _tmpRound, _tmpSent));
               }
            } finally {
               // The cursor is closed and the query returned to Room's pool even when mapping
               // throws; the query must not be used after release.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object getTimestampsByType(TimestampLessonType type, int itemId, int round, long startTimestamp, Continuation<? super List<ProceedingLessonTimestampTable>> $completion) {
      // Rows must match type, item and round exactly and be stamped at or after startTimestamp;
      // for example, a startTimestamp of 500 keeps rows at 500 and later, newest first.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM proceeding_lesson_timestamp WHERE type = ? AND item_id = ? AND round = ? AND timestamp >= ? ORDER BY timestamp DESC", 4);
      Objects.requireNonNull(this.timestampLessonTypeConverter);
      String typeValue;
      // Same fallback as the insert adapter: a null type, or a null type string, is searched as
      // the empty string.
      if (type == null || (typeValue = type.getType()) == null) {
         typeValue = "";
      }

      _statement.bindString(1, typeValue);
      _statement.bindLong(2, itemId);
      _statement.bindLong(3, round);
      _statement.bindLong(4, startTimestamp);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final Object call() throws Exception {
            // This row mapping repeats the one in getTimestampsInRange; a change to the table's
            // columns must be made in all three readers.
            Cursor _cursor = DBUtil.query(ProceedingLessonTimestampDao_Impl.this.database, _statement, false, null);
            ArrayList _result;
            try {
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfTimestampType = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_type");
               int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
               int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpTypeRaw;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpTypeRaw = null;
                  } else {
                     _tmpTypeRaw = _cursor.getString(_cursorIndexOfType);
                  }

                  TimestampLessonType _tmpType = ProceedingLessonTimestampDao_Impl.this.timestampLessonTypeConverter.fromString(_tmpTypeRaw);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  String _tmpTimestampTypeRaw;
                  if (_cursor.isNull(_cursorIndexOfTimestampType)) {
                     _tmpTimestampTypeRaw = null;
                  } else {
                     _tmpTimestampTypeRaw = _cursor.getString(_cursorIndexOfTimestampType);
                  }

                  TimestampType _tmpTimestampType = ProceedingLessonTimestampDao_Impl.this.timestampConverter.fromType(_tmpTimestampTypeRaw);
                  int _tmpRound = _cursor.getInt(_cursorIndexOfRound);
                  boolean _tmpSent = _cursor.getInt(_cursorIndexOfSent) != 0;
                  _result.add(new ProceedingLessonTimestampTable(_tmpTimestamp, _tmpType, _tmpItemId, _tmpTimestampType, _tmpRound, _tmpSent));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object getTimestampsByLesson(String lessonType, int itemId, int round, Continuation<? super List<ProceedingLessonTimestampTable>> $completion) {
      // Unlike getTimestampsByType, the type arrives as a raw string and is compared to the stored
      // column as given, without the converter.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM proceeding_lesson_timestamp WHERE type = ? AND item_id = ? AND round = ? ORDER BY timestamp DESC", 3);
      // A null lessonType binds SQL NULL, and type = NULL is never true in SQLite, so the call
      // then returns an empty list.
      if (lessonType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, lessonType);
      }

      _statement.bindLong(2, itemId);
      _statement.bindLong(3, round);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final Object call() throws Exception {
            // The mapping and cleanup are the same as in the other two readers.
            Cursor _cursor = DBUtil.query(ProceedingLessonTimestampDao_Impl.this.database, _statement, false, null);
            ArrayList _result;
            try {
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfTimestampType = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_type");
               int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
               int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  String _tmpTypeRaw;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpTypeRaw = null;
                  } else {
                     _tmpTypeRaw = _cursor.getString(_cursorIndexOfType);
                  }

                  TimestampLessonType _tmpType = ProceedingLessonTimestampDao_Impl.this.timestampLessonTypeConverter.fromString(_tmpTypeRaw);
                  int _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                  String _tmpTimestampTypeRaw;
                  if (_cursor.isNull(_cursorIndexOfTimestampType)) {
                     _tmpTimestampTypeRaw = null;
                  } else {
                     _tmpTimestampTypeRaw = _cursor.getString(_cursorIndexOfTimestampType);
                  }

                  TimestampType _tmpTimestampType = ProceedingLessonTimestampDao_Impl.this.timestampConverter.fromType(_tmpTimestampTypeRaw);
                  int _tmpRound = _cursor.getInt(_cursorIndexOfRound);
                  boolean _tmpSent = _cursor.getInt(_cursorIndexOfSent) != 0;
                  _result.add(new ProceedingLessonTimestampTable(_tmpTimestamp, _tmpType, _tmpItemId, _tmpTimestampType, _tmpRound, _tmpSent));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object insert(ProceedingLessonTimestampTable entity, Continuation<? super Unit> $completion) {
      // true makes Room treat the call as a write and run the Callable on its transaction
      // dispatcher.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            // Commits only if insert returns normally; an exception skips
            // setTransactionSuccessful, so endTransaction rolls back.
            ProceedingLessonTimestampDao_Impl.this.database.beginTransaction();

            try {
               // A key conflict is not an error here: OR IGNORE drops the row and the call still
               // completes normally.
               ProceedingLessonTimestampDao_Impl.this.__insertAdapterOfProceedingLessonTimestampTable.insert(entity);
               ProceedingLessonTimestampDao_Impl.this.database.setTransactionSuccessful();
               // Unit.INSTANCE is the void result the Kotlin suspend signature expects.
               return Unit.INSTANCE;
            } finally {
               ProceedingLessonTimestampDao_Impl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteBefore(long timestampLimit, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            // Acquired and bound before the transaction starts; the finally block releases it even
            // if the delete throws.
            SupportSQLiteStatement _stmt = ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteBefore.acquire();
            // Rows strictly older than timestampLimit go; with a limit of 1000, a row at 999 is
            // deleted and a row at 1000 stays.
            _stmt.bindLong(1, timestampLimit);
            ProceedingLessonTimestampDao_Impl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ProceedingLessonTimestampDao_Impl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // The transaction is closed first and the statement released afterwards, both in
               // the finally block, so a failing delete still frees the statement.
               ProceedingLessonTimestampDao_Impl.this.database.endTransaction();
               ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteBefore.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            // DeleteAllStatement.ProceedingLessonTimestamp supplies the SQL; nothing is bound
            // before it runs.
            SupportSQLiteStatement _stmt = ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
            ProceedingLessonTimestampDao_Impl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ProceedingLessonTimestampDao_Impl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProceedingLessonTimestampDao_Impl.this.database.endTransaction();
               ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteInRange(long startTimestamp, long endTimestamp, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            // The statement acquired here is the mark-sent update, so rows stamped from
            // startTimestamp through endTimestamp, inclusive, get sent = 1 and remain in the
            // table.
            SupportSQLiteStatement _stmt = ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteInRange.acquire();
            _stmt.bindLong(1, startTimestamp);
            _stmt.bindLong(2, endTimestamp);
            ProceedingLessonTimestampDao_Impl.this.database.beginTransaction();

            try {
               // executeUpdateDelete returns the affected row count, which is discarded; the
               // caller gets Unit whether zero or many rows changed.
               _stmt.executeUpdateDelete();
               ProceedingLessonTimestampDao_Impl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProceedingLessonTimestampDao_Impl.this.database.endTransaction();
               ProceedingLessonTimestampDao_Impl.this.__preparedStmtOfDeleteInRange.release(_stmt);
            }
         }
      }, $completion);
   }
}
