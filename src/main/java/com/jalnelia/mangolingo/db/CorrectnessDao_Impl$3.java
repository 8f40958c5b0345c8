/*
 * A shared statement that empties problem_table in one delete, and that deleteAll reuses across
 * its calls.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CorrectnessDao_Impl$3 extends SharedSQLiteStatement {
   public CorrectnessDao_Impl$3(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM problem_table";
   }
}
