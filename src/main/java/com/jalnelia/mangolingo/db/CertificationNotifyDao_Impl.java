/*
 * Stores certification notification rows in the certification_notify table through Room. One row
 * is written with INSERT OR REPLACE, one is looked up by main theme id and state text, and the
 * whole table can be cleared. Each public method wraps its work in a Callable for
 * CoroutinesRoom.execute and returns the suspended result through its Continuation. The state is
 * written as the enum's getString text and read back with
 * CertificationNotifyStateConverter.fromString. The lookup matches it against a string supplied by
 * the caller, so all three must agree on the exact spelling.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState;
import com.jalnelia.mangolingo.data.table.CertificationNotifyTable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CertificationNotifyDao_Impl extends CertificationNotifyDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter __insertionAdapterOfCertificationNotifyTable;
   /**
    * Used only when reading rows. The write path calls getString on the state itself.
    */
   public final CertificationNotifyStateConverter stateConverter = new CertificationNotifyStateConverter();
   public final SharedSQLiteStatement __preparedStmtOfDeleteAllCertificationNotifies;

   public CertificationNotifyDao_Impl(final RoomDatabase __db) {
      this.database = __db;
      this.__insertionAdapterOfCertificationNotifyTable = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so when id is the integer primary key a new
            // row is added. For example, id 0 inserts, while id 12 replaces a conflicting row.
            return "INSERT OR REPLACE INTO `certification_notify` (`id`,`main_theme_id`,`main_theme_title`,`state`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public final void bind(final SupportSQLiteStatement statement, final Object o) {
            final CertificationNotifyTable entity = (CertificationNotifyTable) o;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getMainThemeId());
            if (entity.getMainThemeTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getMainThemeTitle());
            }
            final CertificationNotifyState state = entity.getState();
            final String _tmp;
            // A null state skips getString, which would otherwise be called on null, and stores
            // NULL in column 4.
            if (state != null) {
               _tmp = state.getString();
            } else {
               _tmp = null;
            }
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }
         }
      };
      this.__preparedStmtOfDeleteAllCertificationNotifies = new CertificationNotifyDeleteAllStatement(__db);
   }

   @Override
   public final Object getCertificationNotify(final int mainThemeId, final String stateName,
       final Continuation<? super CertificationNotifyTable> arg2) {
      // stateName is compared as stored text, so callers must pass the string getString produced
      // at insert time. The converter is not applied here.
      final String _sql = "SELECT * FROM `certification_notify` WHERE `main_theme_id` = ? AND `state` = ?  Limit 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, mainThemeId);
      _argIndex = 2;
      // A null stateName binds NULL. In SQL, state = NULL is never true, so no row matches and the
      // call yields null.
      if (stateName == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, stateName);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CertificationNotifyTable>() {
         @Override
         public final CertificationNotifyTable call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfMainThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_theme_id");
               final int _cursorIndexOfMainThemeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_theme_title");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final CertificationNotifyTable _result;
               // Zero rows yields null rather than an exception. Because of LIMIT 1, at most one
               // row is read.
               if (_cursor.moveToFirst()) {
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  final int _tmpMainThemeId;
                  _tmpMainThemeId = _cursor.getInt(_cursorIndexOfMainThemeId);
                  final String _tmpMainThemeTitle;
                  if (_cursor.isNull(_cursorIndexOfMainThemeTitle)) {
                     _tmpMainThemeTitle = null;
                  } else {
                     _tmpMainThemeTitle = _cursor.getString(_cursorIndexOfMainThemeTitle);
                  }
                  final CertificationNotifyState _tmpState;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfState)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfState);
                  }
                  // A NULL state column hands null to fromString, and its result is stored in the
                  // entity as is.
                  _tmpState = stateConverter.fromString(_tmp);
                  _result = new CertificationNotifyTable(_tmpId,_tmpMainThemeId,_tmpMainThemeTitle,_tmpState);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // The cursor is closed before the pooled query is released, on every path.
               _cursor.close();
               _statement.release();
            }
         }
      }, arg2);
   }

   @Override
   public final Object insertCertificationNotify(
       final CertificationNotifyTable certificationNotifyTable, final Continuation<? super Unit> arg1) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // database.endTransaction() in finally runs whether or not the insert throws. database.setTransactionSuccessful() runs
            // only after a normal return.
            database.beginTransaction();
            try {
               // Binding goes through the adapter above, so an entity whose id matches an existing
               // row replaces that row.
               __insertionAdapterOfCertificationNotifyTable.insert(certificationNotifyTable);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, arg1);
   }

   @Override
   public final Object deleteAllCertificationNotifies(final Continuation<? super Unit> arg0) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The shared statement is acquired outside the transaction and returned in finally
            // after endTransaction, so a delete that throws still frees it.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCertificationNotifies.acquire();
            database.beginTransaction();
            try {
               // The deleted-row count is ignored, and clearing an empty table succeeds.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               __preparedStmtOfDeleteAllCertificationNotifies.release(_stmt);
            }
         }
      }, arg0);
   }
}
