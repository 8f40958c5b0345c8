/*
 * Runs the observed ad timestamp query and turns every row into an AdTimestampTable, mapping the
 * type text back through the DAO's EntityMapper; an empty result gives an empty list. Each call
 * opens and closes its own cursor but keeps the bound statement. The same callable can thus run
 * again each time the table changes, and the statement is released only in finalize.
 */
package app.ad;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jalnelia.mangolingo.data.table.ad.AdTimestampTable;

import ads.AdType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdTimestampListCallable implements Callable<List<? extends AdTimestampTable>> {
	public final RoomSQLiteQuery statement;
	
	public final AdTimestampDaoImpl dao;
	
	public AdTimestampListCallable(AdTimestampDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
    }
	
	@Override
	public void finalize() {
		statement.release();
	}

	@Override
	public List<? extends AdTimestampTable> call() throws Exception {
		// The database and mapper are read through the DAO's fields, so both belong to the DAO
		// that created this callable.
		final Cursor _cursor = DBUtil.query(dao.database, statement, false);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfAdData = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_data");
			final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "available_until");
			// Sized from the row count so the list does not have to grow while it fills.
			final List<AdTimestampTable> _result = new ArrayList<AdTimestampTable>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final AdTimestampTable _item;
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfType);
				}
				final AdType _tmpType;
				_tmpType = dao.converter.parseRewardType(_tmp);
				final String _tmpAdData;
				if (_cursor.isNull(_cursorIndexOfAdData)) {
					_tmpAdData = null;
				} else {
					_tmpAdData = _cursor.getString(_cursorIndexOfAdData);
				}
				final String _tmpAvailableUntil;
				if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
					_tmpAvailableUntil = null;
				} else {
					_tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
				}
				_item = new AdTimestampTable(_tmpId,_tmpType,_tmpAdData,_tmpAvailableUntil);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}
}
