/*
 * A shared delete statement that removes problem_table rows whose updated_at is less than the one
 * bound argument.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CorrectnessDao_Impl$2 extends SharedSQLiteStatement {
   public CorrectnessDao_Impl$2(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM problem_table WHERE updated_at < ?";
   }
}
