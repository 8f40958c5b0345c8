package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState;
import com.jalnelia.mangolingo.data.table.CertificationNotifyTable;

import app.data.b0_2;
import app.data.g0_2;
import app.data.k0_2;
import app.data.k_2;
import app.data.n_2;
import k1.b_2;
import k1.c_2;
import l1.f_2;
import rp.d_2;

import java.util.concurrent.Callable;

import np.p_2;

/**
 * Reads and writes rows of the certification_notify table. The state is stored as text and turned
 * back into a CertificationNotifyState on read.
 */
public final class CertificationNotifyDao_Impl extends CertificationNotifyDao {
   public final b0_2 database;
   public final n_2 __insertionAdapterOfCertificationNotifyTable;
   public final CertificationNotifyStateConverter stateConverter = new CertificationNotifyStateConverter();
   public final k0_2 __preparedStmtOfDeleteAllCertificationNotifies;

   public CertificationNotifyDao_Impl(final b0_2 __db) {
      this.database = __db;
      this.__insertionAdapterOfCertificationNotifyTable = new n_2(__db) {
         @Override
         public final String b() {
            // An id of 0 is bound as NULL through nullif, never as the key 0. OR REPLACE
            // overwrites a row that conflicts on a unique key.
            return "INSERT OR REPLACE INTO `certification_notify` (`id`,`main_theme_id`,`main_theme_title`,`state`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public final void d(final f_2 statement, final Object o) {
            final CertificationNotifyTable entity = (CertificationNotifyTable) o;
            // Bind positions 1 to 4 must match the column order in the INSERT text.
            statement.j(1, entity.getId());
            statement.j(2, entity.getMainThemeId());
            if (entity.getMainThemeTitle() == null) {
               statement.s0(3);
            } else {
               statement.f(3, entity.getMainThemeTitle());
            }
            // A null state and a state whose getString() is null both end up as NULL in column 4.
            final CertificationNotifyState state = entity.getState();
            final String _tmp;
            if (state != null) {
               // This text must be something stateConverter.fromString accepts, because
               // getCertificationNotify reads the column back that way.
               _tmp = state.getString();
            } else {
               _tmp = null;
            }
            if (_tmp == null) {
               statement.s0(4);
            } else {
               statement.f(4, _tmp);
            }
         }
      };
      this.__preparedStmtOfDeleteAllCertificationNotifies = new CertificationNotifyDeleteAllStatement(__db);
   }

   /**
    * Yields the first row for the theme in the given state, or null when none matches.
    */
   @Override
   public final Object getCertificationNotify(final int mainThemeId, final String stateName,
       final d_2<? super CertificationNotifyTable> arg2) {
      final String _sql = "SELECT * FROM `certification_notify` WHERE `main_theme_id` = ? AND `state` = ?  Limit 1";
      final g0_2 _statement = g0_2.e(_sql, 2);
      int _argIndex = 1;
      _statement.j(_argIndex, mainThemeId);
      _argIndex = 2;
      // A null stateName binds NULL. Since `state` = NULL is never true in SQL, the query then
      // finds no row and the result is null.
      if (stateName == null) {
         _statement.s0(_argIndex);
      } else {
         _statement.f(_argIndex, stateName);
      }
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return k_2.a(database, _cancellationSignal, new Callable<CertificationNotifyTable>() {
         @Override
         public final CertificationNotifyTable call() throws Exception {
            final Cursor _cursor = c_2.b(database, _statement, false);
            try {
               final int _cursorIndexOfId = b_2.b(_cursor, "id");
               final int _cursorIndexOfMainThemeId = b_2.b(_cursor, "main_theme_id");
               final int _cursorIndexOfMainThemeTitle = b_2.b(_cursor, "main_theme_title");
               final int _cursorIndexOfState = b_2.b(_cursor, "state");
               final CertificationNotifyTable _result;
               // An empty cursor yields null rather than an exception.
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
                  // A NULL state column is passed to the converter as null.
                  _tmpState = stateConverter.fromString(_tmp);
                  _result = new CertificationNotifyTable(_tmpId,_tmpMainThemeId,_tmpMainThemeTitle,_tmpState);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // This runs even when reading throws, so the cursor is always closed before the
               // statement is released.
               _cursor.close();
               _statement.release();
            }
         }
      }, arg2);
   }

   @Override
   public final Object insertCertificationNotify(
       final CertificationNotifyTable certificationNotifyTable, final d_2<? super p_2> arg1) {
      return k_2.b(database, new Callable<p_2>() {
         @Override
         public final p_2 call() throws Exception {
            // database.l() in finally runs whether or not the insert throws. database.p() runs
            // only after a normal return.
            database.c();
            try {
               __insertionAdapterOfCertificationNotifyTable.h(certificationNotifyTable);
               database.p();
               return p_2.a;
            } finally {
               database.l();
            }
         }
      }, arg1);
   }

   @Override
   public final Object deleteAllCertificationNotifies(final d_2<? super p_2> arg0) {
      return k_2.b(database, new Callable<p_2>() {
         @Override
         public final p_2 call() throws Exception {
            // The statement is taken before the try and handed back in finally on every path.
            final f_2 _stmt = __preparedStmtOfDeleteAllCertificationNotifies.a();
            database.c();
            try {
               _stmt.K();
               database.p();
               return p_2.a;
            } finally {
               database.l();
               __preparedStmtOfDeleteAllCertificationNotifies.c(_stmt);
            }
         }
      }, arg0);
   }
}
