/*
 * Update helper that rewrites only the data_detail of a bookmark row matched by bookmark_id.
 * updateDetails passes it each BookmarkDetailData through handleMultiple.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class BookmarkDetailUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BookmarkDetailUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `bookmark` SET `bookmark_id` = ?,`data_detail` = ? WHERE `bookmark_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    BookmarkDetailData value = (BookmarkDetailData) entity;
    stmt.bindLong(1, value.getBookmarkId());
    if (value.getDataDetail() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getDataDetail());
    }
    // Index 3 feeds the WHERE clause. Setting bookmark_id to the same id leaves the key unchanged.
    // OR ABORT stops the statement on a constraint error.
    stmt.bindLong(3, value.getBookmarkId());
  }
}
