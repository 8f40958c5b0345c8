package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable;

import app.data.b0_2;
import app.data.n_2;

/**
 * Writes user_bookmark_info rows. With INSERT OR REPLACE, a row that conflicts on a unique key is
 * removed and the new one written.
 */
class UserBookmarkInfoInsertionAdapter extends n_2 {
  public UserBookmarkInfoInsertionAdapter(b0_2 database) {
    super(database);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `user_bookmark_info` (`user_id`,`pattern_count`,`pattern_example_count`,`problem_count`,`topic_item_count`,`word_count`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Indices 1 to 7 follow the column order in b(); changing one without the other puts values into
   * the wrong columns.
   */
  @Override
  public void d(l1.f_2 stmt, Object o) {
    UserBookmarkInfoTable value = (UserBookmarkInfoTable) o;
    if (value.getUserId() == null) {
      stmt.s0(1);
    } else {
      stmt.f(1, value.getUserId());
    }
    stmt.j(2, value.getPatternCount());
    stmt.j(3, value.getPatternExampleCount());
    stmt.j(4, value.getProblemCount());
    stmt.j(5, value.getTopicItemCount());
    stmt.j(6, value.getWordCount());
    if (value.getUpdatedAt() == null) {
      stmt.s0(7);
    } else {
      stmt.f(7, value.getUpdatedAt());
    }
  }
}
