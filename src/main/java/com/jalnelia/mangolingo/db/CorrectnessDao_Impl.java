/*
 * Implements the correctness DAO for problem_table as suspend-style methods. Each method takes a
 * Continuation and hands its work to CoroutinesRoom.execute, or to withTransaction for
 * insertCorrectness. The constructor builds the insertion adapter and the shared delete statements
 * once, and the write methods use them inside a transaction. getAll acquires a fresh pooled query
 * on each call, and its callable releases that query after mapping the rows.
 */
package com.jalnelia.mangolingo.db;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.CorrectnessInfoTable;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CorrectnessDao_Impl extends CorrectnessDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<CorrectnessInfoTable> __insertionAdapterOfCorrectnessInfoTable;
   public final SharedSQLiteStatement __preparedStmtOfDeleteOlder;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public CorrectnessDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCorrectnessInfoTable = new CorrectnessDao_Impl$1(__db);
      this.__preparedStmtOfDeleteOlder = new CorrectnessDao_Impl$2(__db);
      this.__preparedStmtOfDeleteAll = new CorrectnessDao_Impl$3(__db);
   }

   @Override
   public final Object insert(final CorrectnessInfoTable info, Continuation<? super Unit> $completion) {
      // The true argument tells Room this work belongs to a transaction, so it is dispatched for
      // transactional use.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            CorrectnessDao_Impl.this.__db.beginTransaction();

            try {
               CorrectnessDao_Impl.this.__insertionAdapterOfCorrectnessInfoTable.insert(info);
               // If insert throws, this line is skipped, so endTransaction rolls the write back
               // instead of committing it.
               CorrectnessDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CorrectnessDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertCorrectness(int id, String part, boolean correct, String updatedAt, Continuation<? super Unit> $completion) {
      // Runs CorrectnessInsertLambda inside withTransaction, so whatever database work it does
      // with these values commits or rolls back together.
      return RoomDatabaseKt.withTransaction(this.__db, new CorrectnessInsertLambda(this, id, part, correct, updatedAt), $completion);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is acquired before the transaction and released in finally
            // after endTransaction, so it goes back even when the delete fails.
            SupportSQLiteStatement _stmt = CorrectnessDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
            CorrectnessDao_Impl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               CorrectnessDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CorrectnessDao_Impl.this.__db.endTransaction();
               CorrectnessDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object getAll(Continuation $completion) {
      // The query takes no bind arguments and is released by CorrectnessDao_Impl$7 once its rows
      // have been read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM problem_table", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // false means no transaction; the cancellation signal lets Room cancel the running query if
      // the calling coroutine is cancelled.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new CorrectnessDao_Impl$7(this, _statement), $completion);
   }
}
