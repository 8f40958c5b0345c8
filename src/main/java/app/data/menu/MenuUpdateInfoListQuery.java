/*
 * Callable behind the DAO's observeAll LiveData: each call runs the already bound statement and
 * maps every cursor row to a MenuUpdateInfoTable. It keeps the statement across calls because the
 * invalidation tracker calls it again whenever menu_update_info changes. It releases the statement
 * only when the callable is garbage-collected.
 */
package app.data.menu;

import android.database.Cursor;

import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MenuUpdateInfoListQuery implements Callable<List<MenuUpdateInfoTable>> {
    /**
     * Used only for its database, which is the target of each query.
     */
    public final MenuUpdateInfoDao_Impl dao;
    /**
     * Bound once by the DAO and reused by every call, so its arguments stay fixed.
     */
    public final RoomSQLiteQuery statement;

    public MenuUpdateInfoListQuery(MenuUpdateInfoDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<MenuUpdateInfoTable> call() throws Exception {
        // false skips copying the cursor, and null means this query cannot be cancelled.
        Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfVisitedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visited_at");
            int _cursorIndexOfUpdatedItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_item_count");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final List<MenuUpdateInfoTable> _result = new ArrayList<MenuUpdateInfoTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MenuUpdateInfoTable _item;
                final String _tmpType;
                // type is the only column read as nullable; the rest become primitives.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final long _tmpVisitedAt;
                _tmpVisitedAt = _cursor.getLong(_cursorIndexOfVisitedAt);
                final int _tmpUpdatedItemCount;
                _tmpUpdatedItemCount = _cursor.getInt(_cursorIndexOfUpdatedItemCount);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _item = new MenuUpdateInfoTable(_tmpType,_tmpVisitedAt,_tmpUpdatedItemCount,_tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed, because releasing the statement here would break the next
            // re-run.
            _cursor.close();
        }
    }
}
