package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.BookmarkTable;

import app.data.b0_2;
import app.data.n_2;

/**
 * Writes bookmark rows with INSERT OR REPLACE. bookmark_id is bound from the object, so the caller
 * decides the id.
 */
class BookmarkInsertionAdapter extends n_2 {
  public BookmarkInsertionAdapter(b0_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `bookmark` (`bookmark_id`,`inserted_at`,`type`,`item_id`,`data`,`data_detail`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * Indices 1 to 6 must stay in the column order of b().
   */
  @Override
  public void d(l1.f_2 stmt, Object o) {
    BookmarkTable value = (BookmarkTable) o;
    stmt.j(1, value.getBookmarkId());
    if (value.getInsertedAt() == null) {
      stmt.s0(2);
    } else {
      stmt.f(2, value.getInsertedAt());
    }
    if (value.getType() == null) {
      stmt.s0(3);
    } else {
      stmt.f(3, value.getType());
    }
    stmt.j(4, value.getItemId());
    if (value.getData() == null) {
      stmt.s0(5);
    } else {
      stmt.f(5, value.getData());
    }
    if (value.getDataDetail() == null) {
      stmt.s0(6);
    } else {
      stmt.f(6, value.getDataDetail());
    }
  }
}
