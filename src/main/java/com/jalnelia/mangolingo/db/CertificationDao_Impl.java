/*
 * Stores certification rows in the certification table through Room. Rows are written with INSERT
 * OR REPLACE, one row can be looked up by main theme id and certification type, and the whole
 * table can be cleared. Each public method wraps its work in a Callable for CoroutinesRoom.execute
 * and returns the suspended result through its Continuation argument. The grammars and abilities
 * lists pass through one StringListConverter, which turns them into text when binding and back
 * into lists when reading. The insert adapter and the delete statement are built once in the
 * constructor and reused by every later call.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.CertificationTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CertificationDao_Impl extends CertificationDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter __insertionAdapterOfCertificationTable;
   /**
    * One converter instance serves both the insert binding and the row reading, so the text
    * toJsonString writes is the same text fromString later parses back.
    */
   public final StringListConverter converter = new StringListConverter();
   public final SharedSQLiteStatement __preparedStmtOfDeleteAllCertifications;

   public CertificationDao_Impl(final RoomDatabase __db) {
      this.database = __db;
      this.__insertionAdapterOfCertificationTable = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            // Placeholders match the column list one to one, so bind below must fill indices 1 to
            // 10 in this order. nullif(?, 0) turns an id of 0 into NULL. If id is the table's
            // integer primary key, SQLite then assigns a fresh id. So an entity with id 0 adds a
            // row, while one with id 7 replaces whatever row it conflicts with.
            return "INSERT OR REPLACE INTO `certification` (`id`,`certification_type`,`main_theme_id`,`main_theme_title`,`grammars`,`cefr`,`abilities`,`issuance_date`,`issuance_number`,`file_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(final SupportSQLiteStatement statement, final Object o) {
            final CertificationTable entity = (CertificationTable) o;
            // The id is bound as a plain long. The step from 0 to NULL happens in SQL, not here.
            statement.bindLong(1, entity.getId());
            if (entity.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getType());
            }
            statement.bindLong(3, entity.getMainThemeId());
            if (entity.getMainThemeTitle() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getMainThemeTitle());
            }
            // Each list column becomes text through the converter. When the converter returns
            // null, the column is stored as NULL rather than as text.
            final String _tmp = converter.toJsonString(entity.getGrammars());
            if (_tmp == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, _tmp);
            }
            if (entity.getCefr() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCefr());
            }
            final String _tmp_1 = converter.toJsonString(entity.getAbilities());
            if (_tmp_1 == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmp_1);
            }
            if (entity.getIssuanceDate() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getIssuanceDate());
            }
            if (entity.getIssuanceNumber() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getIssuanceNumber());
            }
            if (entity.getFileName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getFileName());
            }
         }
      };
      // A shared delete statement built once; deleteAllCertifications acquires it before each run
      // and releases it afterwards.
      this.__preparedStmtOfDeleteAllCertifications = new CertificationDeleteAllStatement(__db);
   }

   @Override
   public final Object getCertification(final int mainThemeId, final String certificationType,
       final Continuation<? super CertificationTable> arg2) {
      // LIMIT 1 caps the result at one row. If several rows share the theme id and type, whichever
      // row SQLite returns first is used.
      final String _sql = "SELECT * FROM `certification` WHERE `main_theme_id` = ? AND `certification_type` = ? LIMIT 1";
      // The query object comes from Room's pool with room for two arguments. It must be released
      // after use, which the finally block in call does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, mainThemeId);
      _argIndex = 2;
      // The type is compared as exact text against certification_type.
      _statement.bindString(_argIndex, certificationType);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // false means no transaction wraps this read. The Callable's return value, a row or null,
      // becomes the suspended call's result.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CertificationTable>() {
         @Override
         public final CertificationTable call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Columns are looked up by name, so the column order of SELECT * does not matter. A
               // missing column throws before any row is read.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfCertificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_type");
               final int _cursorIndexOfMainThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_theme_id");
               final int _cursorIndexOfMainThemeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_theme_title");
               final int _cursorIndexOfGrammars = CursorUtil.getColumnIndexOrThrow(_cursor, "grammars");
               final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
               final int _cursorIndexOfAbilities = CursorUtil.getColumnIndexOrThrow(_cursor, "abilities");
               final int _cursorIndexOfIssuanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuance_date");
               final int _cursorIndexOfIssuanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "issuance_number");
               final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
               final CertificationTable _result;
               // When no row matches, the cursor is empty and moveToFirst fails, so the method
               // yields null instead of throwing.
               if (_cursor.moveToFirst()) {
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfCertificationType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfCertificationType);
                  }
                  final int _tmpMainThemeId;
                  _tmpMainThemeId = _cursor.getInt(_cursorIndexOfMainThemeId);
                  final String _tmpMainThemeTitle;
                  if (_cursor.isNull(_cursorIndexOfMainThemeTitle)) {
                     _tmpMainThemeTitle = null;
                  } else {
                     _tmpMainThemeTitle = _cursor.getString(_cursorIndexOfMainThemeTitle);
                  }
                  final String __tmp;
                  if (_cursor.isNull(_cursorIndexOfGrammars)) {
                     __tmp = null;
                  } else {
                     __tmp = _cursor.getString(_cursorIndexOfGrammars);
                  }
                  // A NULL grammars column hands null to fromString, and whatever comes back goes
                  // into the entity unchanged.
                  final List<String> _tmpGrammars = converter.fromString(__tmp);
                  final String _tmpCefr;
                  if (_cursor.isNull(_cursorIndexOfCefr)) {
                     _tmpCefr = null;
                  } else {
                     _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
                  }
                  final String __tmp_1;
                  if (_cursor.isNull(_cursorIndexOfAbilities)) {
                     __tmp_1 = null;
                  } else {
                     __tmp_1 = _cursor.getString(_cursorIndexOfAbilities);
                  }
                  final List<String> _tmpAbilities = converter.fromString(__tmp_1);
                  final String _tmpIssuanceDate;
                  if (_cursor.isNull(_cursorIndexOfIssuanceDate)) {
                     _tmpIssuanceDate = null;
                  } else {
                     _tmpIssuanceDate = _cursor.getString(_cursorIndexOfIssuanceDate);
                  }
                  final String _tmpIssuanceNumber;
                  if (_cursor.isNull(_cursorIndexOfIssuanceNumber)) {
                     _tmpIssuanceNumber = null;
                  } else {
                     _tmpIssuanceNumber = _cursor.getString(_cursorIndexOfIssuanceNumber);
                  }
                  final String _tmpFileName;
                  if (_cursor.isNull(_cursorIndexOfFileName)) {
                     _tmpFileName = null;
                  } else {
                     _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                  }
                  // Arguments must follow CertificationTable's constructor order. Swapping two of
                  // the String values would still compile but would silently mix up columns.
                  _result = new CertificationTable(_tmpId,_tmpType,_tmpMainThemeId,_tmpMainThemeTitle,_tmpGrammars,_tmpCefr,_tmpAbilities,_tmpIssuanceDate,_tmpIssuanceNumber,_tmpFileName);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // The cursor is closed before the pooled query is released. This happens on a found
               // row, on a null result and on an exception alike.
               _cursor.close();
               _statement.release();
            }
         }
      }, arg2);
   }

   @Override
   public final Object insertCertification(final CertificationTable certification,
       final Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // database.endTransaction() sits in finally, so it runs even if the insert throws. database.setTransactionSuccessful() is
            // reached only when h returns normally.
            database.beginTransaction();
            try {
               // The adapter binds through bind above and runs the INSERT OR REPLACE. Replacing an
               // existing row counts as success.
               __insertionAdapterOfCertificationTable.insert(certification);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, arg1);
   }

   @Override
   public final Object deleteAllCertifications(final Continuation<? super Unit> arg0) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The statement is taken before the try. It is handed back in finally after
            // database.endTransaction() on every path, including a failed delete.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCertifications.acquire();
            database.beginTransaction();
            try {
               // The count of deleted rows is dropped. Clearing an already empty table is not an
               // error.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               __preparedStmtOfDeleteAllCertifications.release(_stmt);
            }
         }
      }, arg0);
   }
}
