/*
 * Insertion helper for bookmark rows. createQuery supplies an INSERT OR REPLACE over all six
 * columns, and bind copies one BookmarkTable into it, so a row whose key already exists replaces
 * the stored one. insertBookmarks drives it with whole lists inside one transaction.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.BookmarkTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class BookmarkInsertionAdapter extends EntityInsertionAdapter {
  public BookmarkInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `bookmark` (`bookmark_id`,`inserted_at`,`type`,`item_id`,`data`,`data_detail`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * Indices 1 to 6 must stay in the column order of createQuery().
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    BookmarkTable value = (BookmarkTable) entity;
    // The two int ids always bind as numbers. Each of the four strings binds SQL NULL when it is
    // null.
    stmt.bindLong(1, value.getBookmarkId());
    if (value.getInsertedAt() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getInsertedAt());
    }
    if (value.getType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getType());
    }
    stmt.bindLong(4, value.getItemId());
    if (value.getData() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getData());
    }
    if (value.getDataDetail() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDataDetail());
    }
  }
}
