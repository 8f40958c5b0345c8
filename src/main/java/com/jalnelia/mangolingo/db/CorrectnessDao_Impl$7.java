/*
 * Runs a prepared RoomSQLiteQuery on the DAO's database and turns each returned row into a
 * CorrectnessInfoTable, keeping the cursor's row order. Column positions are found by name once
 * before the loop, so the query may return columns in any order but must include id, part, correct
 * and updated_at. The cursor is closed and the statement released in finally, which returns the
 * statement to Room's pool after a single call.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CorrectnessDao_Impl$7 implements Callable<List<CorrectnessInfoTable>> {
   public final CorrectnessDao_Impl dao;
   public final RoomSQLiteQuery _statement;

   @Override
   public final List<CorrectnessInfoTable> call() throws Exception {
      Cursor _cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

      ArrayList _returned;
      try {
         // getColumnIndexOrThrow throws when a column is absent instead of returning -1.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
         int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
         int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
         // The list is presized to the row count, so a query with no rows gives an empty list, not
         // null.
         ArrayList _result = new ArrayList(_cursor.getCount());

         while (true) {
            // _returned is assigned only here, so an exception partway through the rows skips the
            // return and propagates after cleanup.
            if (!_cursor.moveToNext()) {
               _returned = _result;
               break;
            }

            String _tmpPart;
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPart)) {
               _tmpPart = null;
            } else {
               _tmpPart = _cursor.getString(_cursorIndexOfPart);
            }

            // Any nonzero stored value reads as true, which matches the 1 or 0 that the insertion
            // adapter writes.
            boolean _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect) != 0;
            String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
               _tmpUpdatedAt = null;
            } else {
               _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }

            CorrectnessInfoTable _item = new CorrectnessInfoTable(_tmpId, _tmpPart, _tmpCorrect, _tmpUpdatedAt);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         this._statement.release();
      }

      return _returned;
   }

   public CorrectnessDao_Impl$7(CorrectnessDao_Impl dao, RoomSQLiteQuery _statement) {
      this.dao = dao;
      this._statement = _statement;
   }
}
