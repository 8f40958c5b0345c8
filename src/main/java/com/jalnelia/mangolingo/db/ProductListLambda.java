/*
 * Wraps a ProductDao_Impl and a product list as a one-argument function. invoke takes the
 * coroutine Continuation and returns the result of the DAO's superReplaceProductList, including
 * any suspension marker.
 */
package com.jalnelia.mangolingo.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

public final class ProductListLambda implements Function1 {
    public final ProductDao_Impl productDao;
    public final List products;

    public ProductListLambda(ProductDao_Impl productDao, List products) {
        this.productDao = productDao;
        this.products = products;
    }

    @Override
    public final Object invoke(Object continuation) {
        ProductDao_Impl impl = this.productDao;
        List productInfoTables = this.products;
        Continuation cont = (Continuation) continuation;
        // A null captured DAO throws NullPointerException here.
        Objects.requireNonNull(impl);
        return impl.superReplaceProductList(productInfoTables, cont);
    }
}
