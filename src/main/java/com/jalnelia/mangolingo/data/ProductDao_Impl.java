/*
 * Keeps `Product` rows in the `product` table through Room: it writes lists with INSERT OR
 * REPLACE, clears the table and reads every row back into `Product` objects. The constructor
 * builds an insertion adapter and a shared delete statement. Every method then uses those two with
 * the single `RoomDatabase` it was given. `updateProductList` runs the body from `ProductDao`
 * inside one Room transaction, and that body calls back into these overrides. Each suspending
 * method returns `Object` and takes a `Continuation`, following the Kotlin coroutine calling
 * convention.
 */
package com.jalnelia.mangolingo.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProductDao_Impl extends ProductDao {
  /**
   * Database shared by both adapters and by every query and transaction below.
   */
  public final RoomDatabase roomDatabase;
  /**
   * Compiles the statement from `createQuery()` and fills it through `bind()` once for each
   * `Product` inserted.
   */
  public final EntityInsertionAdapter<Product> insertionAdapter;
  /**
   * One compiled DELETE reused across calls; it must go back through `release()` after each
   * `acquire()`.
   */
  public final SharedSQLiteStatement deleteAllAdapter;
  public ProductDao_Impl(RoomDatabase __db) {
    this.roomDatabase = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Product>(__db) {

      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that would break a uniqueness constraint before
        // inserting the new one, so writing the same key twice keeps only the later row.
        return "INSERT OR REPLACE INTO `product` (`product_id`,`name`,`sorting_index`,`value`,`original_json`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(
          final SupportSQLiteStatement statement, final Product entity) {
        // Bind positions are 1-based and follow the column list in createQuery(). Nullable strings get an
        // explicit NULL binding.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Bound with no null check; `getAll` reads these two columns back with `getInt`.
        statement.bindLong(3, entity.getSortingIndex());
        statement.bindLong(4, entity.getValue());
        if (entity.getOriginalJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOriginalJson());
        }
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public Object updateProductList(final List<Product> productList,
      final Continuation<? super Unit> cont) {
    // The base body and its callbacks share one transaction, so its writes commit or roll back
    // together.
    return RoomDatabaseKt.withTransaction(this.roomDatabase, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> p1) {
        // Runs the body declared in ProductDao, which calls back into these overrides.
        return ProductDao_Impl.super.updateProductList(productList, p1);
      }
    }, cont);
  }

  @Override
  public Object replaceAll(final List<Product> productList,
      final Continuation<? super Unit> cont) {
    // The `true` argument marks this work as a write transaction; the callable below still opens
    // and ends the transaction itself.
    return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
          // Runs the same compiled statement once per list element, in order. With three products,
          // a failure on the second leaves the transaction unsuccessful, so the first is rolled
          // back too. An empty list inserts nothing and still commits.
          insertionAdapter.insert(productList);
          // Reached only when every insert returned without throwing. endTransaction() in the finally block
          // runs on every exit.
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins; the `finally` block pairs it with `release()`.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
          // No WHERE clause, so every row in `product` is removed.
          _stmt.executeUpdateDelete();
          roomDatabase.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase.endTransaction();
          // This follows endTransaction() in the finally block, so _stmt is passed to release() even when executeUpdateDelete() throws.
          deleteAllAdapter.release(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public Object getAll(final Continuation<? super List<Product>> cont) {
    final String _sql = "SELECT * FROM product";
    // The SQL has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to `CoroutinesRoom.execute` so cancelling the coroutine can cancel this read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(roomDatabase, false, _cancellationSignal, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          // Each column index is looked up once by name, before the loop. A missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting_index");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "original_json");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSortingIndex;
            // A NULL in an int column reads as 0 here.
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final String _tmpOriginalJson;
            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
              _tmpOriginalJson = null;
            } else {
              _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
            }
            // Constructor arguments follow the column order of the table.
            _item = new Product(_tmpProductId,_tmpName,_tmpSortingIndex,_tmpValue,_tmpOriginalJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when reading throws: the cursor is closed, then the query object is released
          // back to Room.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }
}
