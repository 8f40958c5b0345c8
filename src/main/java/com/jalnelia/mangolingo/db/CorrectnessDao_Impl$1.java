/*
 * Binds one CorrectnessInfoTable into a four-placeholder insert on problem_table. Because the
 * statement is INSERT OR REPLACE, a row that breaks a unique constraint replaces the existing row
 * instead of failing. The DAO creates this adapter once and reuses it for every insert.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable;

class CorrectnessDao_Impl$1 extends EntityInsertionAdapter<CorrectnessInfoTable> {
   @Override
   public final void bind(SupportSQLiteStatement stmt, CorrectnessInfoTable value) {
      stmt.bindLong(1, (long)value.getId());
      // A null part is bound as SQL NULL, because bindString is given only non-null text.
      if (value.getPart() == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, value.getPart());
      }

      // The boolean is stored as 1 or 0; CorrectnessDao_Impl$7 reads it back by testing for
      // nonzero.
      stmt.bindLong(3, (long)(value.getCorrect() ? 1 : 0));
      if (value.getUpdatedAt() == null) {
         stmt.bindNull(4);
      } else {
         stmt.bindString(4, value.getUpdatedAt());
      }

   }

   public CorrectnessDao_Impl$1(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `problem_table` (`id`,`part`,`correct`,`updated_at`) VALUES (?,?,?,?)";
   }
}
