/*
 * Implements the product DAO over Room. It reads every row of the product table, bulk-inserts with
 * INSERT OR REPLACE, clears the table, and replaces the list inside one Room transaction. Promo
 * code lists are stored as a single string made by StringListConverter and parsed back by the same
 * converter on read. The insert and delete writes run a Callable through CoroutinesRoom.execute
 * with explicit begin, success and end transaction calls. replaceProductList instead hands the
 * work to withTransaction, which reaches the inherited implementation through ProductListLambda
 * and superReplaceProductList.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.ProductTable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductDao_Impl extends ProductDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter __insertAdapterOfProductTable;
   public final StringListConverter stringListConverter = new StringListConverter();
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ProductDao_Impl(RoomDatabase __db) {
      this.database = __db;
      this.__insertAdapterOfProductTable = new EntityInsertionAdapter<ProductTable>(__db) {
         @Override
         public final String createQuery() {
            // OR REPLACE: a product whose key already exists is overwritten by the new values
            // rather than skipped.
            return "INSERT OR REPLACE INTO `product` (`product_id`,`name`,`sorting_index`,`value`,`original_json`,`promo_code_list`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, ProductTable entity) {
            // Nullable strings are bound as SQL NULL, not as empty strings, and getProducts reads
            // them back as null.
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

            statement.bindLong(3, entity.getSortingIndex());
            statement.bindLong(4, entity.getValue());
            if (entity.getOriginalJson() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getOriginalJson());
            }

            // The promo list is stored as one string column; a null from the converter becomes SQL
            // NULL.
            String promoCodeJson = ProductDao_Impl.this.stringListConverter.toJsonString(entity.getPromoCodeList());
            if (promoCodeJson == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, promoCodeJson);
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new ProductDeleteAllStatement(__db);
   }

   @Override
   public final Object getProducts(Continuation<? super List<ProductTable>> $completion) {
      // There is no WHERE or ORDER BY, so every product comes back in whatever order SQLite
      // returns, and there are 0 arguments to bind.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM product", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final Object call() throws Exception {
            Cursor _cursor = DBUtil.query(ProductDao_Impl.this.database, _statement, false, null);
            ArrayList _result;
            try {
               int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfSortingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting_index");
               int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
               int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "original_json");
               int _cursorIndexOfPromoCodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code_list");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String _tmpProductId;
                  if (_cursor.isNull(_cursorIndexOfProductId)) {
                     _tmpProductId = null;
                  } else {
                     _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
                  int _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                  String _tmpOriginalJson;
                  if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                     _tmpOriginalJson = null;
                  } else {
                     _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                  }

                  String _tmpPromoCodeListRaw;
                  if (_cursor.isNull(_cursorIndexOfPromoCodeList)) {
                     _tmpPromoCodeListRaw = null;
                  } else {
                     _tmpPromoCodeListRaw = _cursor.getString(_cursorIndexOfPromoCodeList);
                  }

                  // The converter receives null for a NULL column, so whether a product's list
                  // reads back as null or empty depends on StringListConverter.fromString.
                  List<String> _tmpPromoCodeList = ProductDao_Impl.this.stringListConverter.fromString(_tmpPromoCodeListRaw);
                  _result.add(new ProductTable(_tmpProductId, _tmpName, _tmpSortingIndex, _tmpValue, _tmpOriginalJson, _tmpPromoCodeList));
               }
            } finally {
               // The cursor is closed and the pooled query released even if mapping throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public final Object insertProducts(List<ProductTable> entities, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            ProductDao_Impl.this.database.beginTransaction();

            try {
               // The whole list goes in within one transaction: if any row fails, none of the list
               // is kept, and an empty list commits nothing.
               ProductDao_Impl.this.__insertAdapterOfProductTable.insert(entities);
               ProductDao_Impl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProductDao_Impl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            // The shared DELETE FROM product statement takes no arguments, so it runs straight
            // after acquire.
            SupportSQLiteStatement _stmt = ProductDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
            ProductDao_Impl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ProductDao_Impl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProductDao_Impl.this.database.endTransaction();
               ProductDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public final Object replaceProductList(List<ProductTable> productList, Continuation<? super Unit> $completion) {
      // withTransaction suspends until the lambda finishes; whatever the lambda writes is
      // committed together, or rolled back together if it throws.
      return RoomDatabaseKt.withTransaction(this.database, new ProductListLambda(this, productList), $completion);
   }

   /** The DAO's own replaceProductList body, which ProductListLambda runs inside the transaction. */
   public final Object superReplaceProductList(List<ProductTable> productList, Continuation<? super Unit> $completion) {
      // Calling super reaches the inherited body; calling replaceProductList here would re-enter
      // withTransaction instead.
      return super.replaceProductList(productList, $completion);
   }
}
