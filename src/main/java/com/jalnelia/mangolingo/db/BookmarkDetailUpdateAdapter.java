package com.jalnelia.mangolingo.db;

import app.data.b0_2;
import app.data.n_2;

/**
 * Updates data_detail by bookmark_id. Indices 1 and 3 both get the same id, so the id never
 * changes.
 */
class BookmarkDetailUpdateAdapter extends n_2 {
  public BookmarkDetailUpdateAdapter(b0_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "UPDATE OR ABORT `bookmark` SET `bookmark_id` = ?,`data_detail` = ? WHERE `bookmark_id` = ?";
  }

  @Override
  public void d(l1.f_2 stmt, Object o) {
    BookmarkDetailData value = (BookmarkDetailData) o;
    stmt.j(1, value.getBookmarkId());
    if (value.getDataDetail() == null) {
      stmt.s0(2);
    } else {
      stmt.f(2, value.getDataDetail());
    }
    stmt.j(3, value.getBookmarkId());
  }
}
