/*
 * Insertion helper for user_bookmark_info: an INSERT OR REPLACE over seven columns, filled from
 * one UserBookmarkInfoTable by bind. updateUserBookmarkInfo calls it inside a transaction, so a
 * row with a clashing key is replaced.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class UserBookmarkInfoInsertionAdapter extends EntityInsertionAdapter {
  public UserBookmarkInfoInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `user_bookmark_info` (`user_id`,`pattern_count`,`pattern_example_count`,`problem_count`,`topic_item_count`,`word_count`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Indices 1 to 7 follow the column order in createQuery(); changing one without the other puts values into
   * the wrong columns.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    UserBookmarkInfoTable value = (UserBookmarkInfoTable) entity;
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
    // The five counts are plain ints and always bind as numbers. Only user_id and updated_at can
    // bind NULL.
    stmt.bindLong(2, value.getPatternCount());
    stmt.bindLong(3, value.getPatternExampleCount());
    stmt.bindLong(4, value.getProblemCount());
    stmt.bindLong(5, value.getTopicItemCount());
    stmt.bindLong(6, value.getWordCount());
    if (value.getUpdatedAt() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getUpdatedAt());
    }
  }
}
