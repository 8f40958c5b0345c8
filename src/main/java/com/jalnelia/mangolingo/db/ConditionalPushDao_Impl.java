package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.SelleNoTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k0_2;
import app.data.k_2;
import app.data.n_2;
import k1.b_2;
import k1.c_2;
import l1.f_2;
import rp.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import np.p_2;

/**
 * Reads, writes and deletes rows of push_condition. The type enum goes through
 * SelleNoTypeConverter as text in both directions.
 */
public final class ConditionalPushDao_Impl extends ConditionalPushDao {
   public final b0_2 database;
   public final n_2 __insertionAdapterOfSelleNoTable;
   public final SelleNoTypeConverter typeConverter = new SelleNoTypeConverter();
   public final k0_2 __preparedStmtOfDeletePushConditionsByType;
   public final k0_2 __preparedStmtOfDeleteSelleNo;
   public final k0_2 __preparedStmtOfDeleteAllPushConditions;

   public ConditionalPushDao_Impl(final b0_2 __db) {
      this.database = __db;
      this.__insertionAdapterOfSelleNoTable = new n_2(__db) {
         @Override
         public final String b() {
            // An id of 0 binds as NULL through nullif, never as the key 0. For example, id 0 binds
            // NULL and id 5 binds 5. OR REPLACE overwrites a row that conflicts on a unique key.
            return "INSERT OR REPLACE INTO `push_condition` (`id`,`type`,`timestamp_ms`,`data`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public final void d(final f_2 statement, final Object o) {
            final SelleNoTable entity = (SelleNoTable) o;
            // Bind positions 1 to 4 must follow the column order in the INSERT text.
            statement.j(1, entity.getId());
            // When toCode yields null, the type column is written as NULL.
            final String _tmp = typeConverter.toCode(entity.getType());
            if (_tmp == null) {
               statement.s0(2);
            } else {
               statement.f(2, _tmp);
            }
            // The timestamp is bound and read as a long. Millisecond values such as
            // 1,700,000,000,000 exceed the int limit of 2,147,483,647.
            statement.j(3, entity.getTimeStampMs());
            if (entity.getData() == null) {
               statement.s0(4);
            } else {
               statement.f(4, entity.getData());
            }
         }
      };
      this.__preparedStmtOfDeletePushConditionsByType = new ConditionalPushDeleteByTypeStatement(__db);
      this.__preparedStmtOfDeleteSelleNo = new ConditionalPushDeleteByIdStatement(__db);
      this.__preparedStmtOfDeleteAllPushConditions = new ConditionalPushDeleteAllStatement(__db);
   }

   @Override
   public final Object getAllPushConditions(
       final d_2<? super List<SelleNoTable>> arg0) {
      // There is no ORDER BY, so callers must not rely on the order of the list.
      final String _sql = "SELECT * FROM push_condition";
      final g0_2 _statement = g0_2.e(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return k_2.a(database, _cancellationSignal, new Callable<List<SelleNoTable>>() {
         @Override
         public final List<SelleNoTable> call() throws Exception {
            final Cursor _cursor = c_2.b(database, _statement, false);
            try {
               final int _cursorIndexOfId = b_2.b(_cursor, "id");
               final int _cursorIndexOfType = b_2.b(_cursor, "type");
               final int _cursorIndexOfTimeStampMs = b_2.b(_cursor, "timestamp_ms");
               final int _cursorIndexOfData = b_2.b(_cursor, "data");
               // The list is sized from the row count. An empty table yields an empty list, never
               // null.
               final List<SelleNoTable> _result = new ArrayList<SelleNoTable>(_cursor.getCount());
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
                  // A NULL type column is passed to fromCode as null.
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
       final d_2<? super List<SelleNoTable>> arg1) {
      // If toCode yields null, NULL is bound. type = NULL never matches in SQL, so the result is
      // then an empty list.
      final String _sql = "SELECT * FROM push_condition WHERE type = ?";
      final g0_2 _statement = g0_2.e(_sql, 1);
      int _argIndex = 1;
      final String _tmp = typeConverter.toCode(type);
      if (_tmp == null) {
         _statement.s0(_argIndex);
      } else {
         _statement.f(_argIndex, _tmp);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return k_2.a(database, _cancellationSignal, new Callable<List<SelleNoTable>>() {
         @Override
         public final List<SelleNoTable> call() throws Exception {
            final Cursor _cursor = c_2.b(database, _statement, false);
            try {
               final int _cursorIndexOfId = b_2.b(_cursor, "id");
               final int _cursorIndexOfType = b_2.b(_cursor, "type");
               final int _cursorIndexOfTimeStampMs = b_2.b(_cursor, "timestamp_ms");
               final int _cursorIndexOfData = b_2.b(_cursor, "data");
               // The result is always a list, empty when no row has this type.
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
       final d_2<? super p_2> arg1) {
      return k_2.b(database, new Callable<p_2>() {
         @Override
         public final p_2 call() throws Exception {
            database.c();
            try {
               __insertionAdapterOfSelleNoTable.h(selleNo);
               database.p();
               return p_2.a;
            } finally {
               database.l();
            }
         }
      }, arg1);
   }

   /**
    * Deletes the row with this id. An id that matches no row deletes nothing and is not an error.
    */
   @Override
   public final Object deleteSelleNo(final int id, final d_2<? super p_2> arg1) {
      return k_2.b(database, new Callable<p_2>() {
         @Override
         public final p_2 call() throws Exception {
            final f_2 _stmt = __preparedStmtOfDeleteSelleNo.a();
            int _argIndex = 1;
            // The id is bound before the try. The statement goes back in finally on every path.
            _stmt.j(_argIndex, id);
            database.c();
            try {
               _stmt.K();
               database.p();
               return p_2.a;
            } finally {
               database.l();
               __preparedStmtOfDeleteSelleNo.c(_stmt);
            }
         }
      }, arg1);
   }

   @Override
   public final Object deletePushConditionsByType(final SelleNoType type,
       final d_2<? super p_2> arg1) {
      return k_2.b(database, new Callable<p_2>() {
         @Override
         public final p_2 call() throws Exception {
            final f_2 _stmt = __preparedStmtOfDeletePushConditionsByType.a();
            int _argIndex = 1;
            // A null code binds NULL, which matches no row, so nothing is deleted.
            final String _tmp = typeConverter.toCode(type);
            if (_tmp == null) {
               _stmt.s0(_argIndex);
            } else {
               _stmt.f(_argIndex, _tmp);
            }
            // The statement is handed back in finally after database.l(), even if the delete
            // throws.
            database.c();
            try {
               _stmt.K();
               database.p();
               return p_2.a;
            } finally {
               database.l();
               __preparedStmtOfDeletePushConditionsByType.c(_stmt);
            }
         }
      }, arg1);
   }
}
