/*
 * A repository result that carries a success flag, an optional array of products and an error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.Product

class ProductListResult(isSuccess: Boolean = false, products: Array<Product>? = null, error: Throwable? = null)
    : RepositoryResult<Array<Product>>(isSuccess, products, error)
