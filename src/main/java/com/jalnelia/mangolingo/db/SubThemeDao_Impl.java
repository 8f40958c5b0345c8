/*
 * Writes and reads sub_theme rows through Room, with each call suspending through
 * CoroutinesRoom.execute. The constructor builds one insertion adapter and one shared delete
 * statement that later calls reuse, and a single converter instance turns the patterns list into
 * text on write and back into a list on read. Writes run in explicit transactions, while
 * getSubThemes is a non-transactional read that maps each cursor row to a SubThemeTable.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.entity.theme.sub.SimplePattern;
import com.jalnelia.mangolingo.data.table.SubThemeTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for sub_theme. patterns is stored as JSON text through SimplePatternsConverter.
 */
public final class SubThemeDao_Impl extends SubThemeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SubThemeTable> __insertionAdapterOfSubThemeTable;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllSubThemes;

  public final SimplePatternsConverter __simplePatternsConverter = new SimplePatternsConverter();

  public SubThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubThemeTable = new EntityInsertionAdapter<SubThemeTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes and rewrites any row whose key already exists, so inserting
        // the same list again refreshes those rows instead of failing on a conflict.
        return "INSERT OR REPLACE INTO `sub_theme` (`id`,`main_theme_id`,`index`,`title`,`description`,`patterns`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubThemeTable entity) {
        // Bind positions 1 to 6 must match the column order in the query above. title goes through
        // bindString with no null check, so it must be non-null, while description and patterns
        // bind NULL when absent.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMainThemeId());
        statement.bindLong(3, entity.getIndex());
        statement.bindString(4, entity.getTitle());
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // A null result from the converter is stored as SQL NULL, and getSubThemes hands that null
        // back to the same converter on read.
        final String _tmp = __simplePatternsConverter.simplePatternsToString(entity.getPatterns());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    // The shared statement is compiled once and handed out by acquire, so each use must release it
    // afterwards, as deleteAllSubThemes does.
    this.__preparedStmtOfDeleteAllSubThemes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sub_theme";
      }
    };
  }

  @Override
  public Object insertSubThemes(final List<SubThemeTable> items, Continuation<? super Unit> $completion) {
    // The explicit begin and end around insert make the whole list commit together; if any row
    // throws, endTransaction runs without setTransactionSuccessful and rolls the batch back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubThemeTable.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllSubThemes(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubThemes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllSubThemes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSubThemes(final int mainThemeId, Continuation<? super List<SubThemeTable>> $completion) {
    // Returns every sub theme of one main theme. There is no ORDER BY, so rows come back in
    // whatever order SQLite yields.
    final String _sql = "SELECT * FROM sub_theme WHERE main_theme_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, mainThemeId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubThemeTable>>() {
      @Override
      public List<SubThemeTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop, and getColumnIndexOrThrow
          // fails before any row is read if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMainThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_theme_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "patterns");
          // The list is presized to the row count; with no matching rows the loop never runs and
          // an empty list is returned.
          final List<SubThemeTable> _result = new ArrayList<SubThemeTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPatternsJson = _cursor.isNull(_cursorIndexOfPatterns) ? null : _cursor.getString(_cursorIndexOfPatterns);
            @SuppressWarnings("unchecked")
            final List<SimplePattern> _tmpPatterns = (List<SimplePattern>) (List<?>) __simplePatternsConverter.fromString(_tmpPatternsJson);
            _result.add(new SubThemeTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfMainThemeId),
                _cursor.getInt(_cursorIndexOfIndex), _cursor.getString(_cursorIndexOfTitle), _tmpDescription, _tmpPatterns));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
