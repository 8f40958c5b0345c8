package com.jalnelia.mangolingo.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import i.u.d;
import i.w.b.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o.q.t0.a;
import o.w.d0.b;
import o.w.j;
import androidx.room.RoomDatabase;
import o.w.w;
import o.w.z;
import o.y.a.f;

/**
 * Writes go through the INSERT OR REPLACE adapter, and reads map each row straight back into a
 * Product.
 */
public final class ProductDao_Impl extends ProductDao {
  public final RoomDatabase roomDatabase;
  public final j<Product> insertionAdapter;
  public final z deleteAllAdapter;
  public ProductDao_Impl(RoomDatabase __db) {
    this.roomDatabase = __db;
    this.insertionAdapter = new j<Product>(__db) {

      @Override
      public String b() {
        // OR REPLACE means a product whose key already exists overwrites that row instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `product` (`product_id`,`name`,`sorting_index`,`value`,`original_json`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(
          final f statement, final Product entity) {
        // Bind positions are 1-based and follow the column list in b(). Nullable strings get an
        // explicit NULL binding.
        if (entity.getProductId() == null) {
          statement.W(1);
        } else {
          statement.F(1, entity.getProductId());
        }
        if (entity.getName() == null) {
          statement.W(2);
        } else {
          statement.F(2, entity.getName());
        }
        // sorting_index and value are plain ints, so they are bound without a null check.
        statement.H0(3, entity.getSortingIndex());
        statement.H0(4, entity.getValue());
        if (entity.getOriginalJson() == null) {
          statement.W(5);
        } else {
          statement.F(5, entity.getOriginalJson());
        }
      }
    };
    this.deleteAllAdapter = new z(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public Object updateProductList(final List<Product> productList,
      final d<? super Unit> cont) {
    return a.K(this.roomDatabase, new l<d<? super Unit>, Object>() {
      @Override
      public Object g(final d<? super Unit> p1) {
        // Passes this instance so the shared body in ProductDao calls back into these overrides.
        return ProductDao.updateProductListImpl(ProductDao_Impl.this, productList, p1);
      }
    }, cont);
  }

  @Override
  public Object replaceAll(final List<Product> productList,
      final d<? super Unit> cont) {
    return o.w.f.b(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        roomDatabase.a();
        roomDatabase.h();
        try {
          insertionAdapter.e(productList);
          // Reached only when every insert returned without throwing. i() in the finally block
          // runs on every exit.
          roomDatabase.m();
          return Unit.a;
        } finally {
          roomDatabase.i();
        }
      }
    }, cont);
  }

  @Override
  public Object deleteAll(final d<? super Unit> cont) {
    return o.w.f.b(roomDatabase, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final f _stmt = deleteAllAdapter.a();
        roomDatabase.a();
        roomDatabase.h();
        try {
          _stmt.N();
          roomDatabase.m();
          return Unit.a;
        } finally {
          roomDatabase.i();
          // This follows i() in the finally block, so _stmt is passed to c() even when N() throws.
          deleteAllAdapter.c(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public Object getAll(final d<? super List<Product>> cont) {
    final String _sql = "SELECT * FROM product";
    final w _statement = w.c(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return o.w.f.a(roomDatabase, false, _cancellationSignal, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = b.b(roomDatabase, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop, so reading does not depend
          // on the table's column order.
          final int _cursorIndexOfProductId = a.o(_cursor, "product_id");
          final int _cursorIndexOfName = a.o(_cursor, "name");
          final int _cursorIndexOfSortingIndex = a.o(_cursor, "sorting_index");
          final int _cursorIndexOfValue = a.o(_cursor, "value");
          final int _cursorIndexOfOriginalJson = a.o(_cursor, "original_json");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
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
            _tmpSortingIndex = _cursor.getInt(_cursorIndexOfSortingIndex);
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            final String _tmpOriginalJson;
            if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
              _tmpOriginalJson = null;
            } else {
              _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
            }
            _item = new Product(_tmpProductId,_tmpName,_tmpSortingIndex,_tmpValue,_tmpOriginalJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cleanup calls run even if building a Product throws partway through the loop.
          _cursor.close();
          _statement.e();
        }
      }
    }, cont);
  }
}
