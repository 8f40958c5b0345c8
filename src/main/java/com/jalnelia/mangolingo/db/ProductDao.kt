/*
 * Room data-access object for the product table, whose rows are ProductTable entities.
 */
package com.jalnelia.mangolingo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jalnelia.mangolingo.data.table.ProductTable

@Dao
abstract class ProductDao {
    /**
     * Runs the delete and the insert in one transaction, so a failing insert rolls the delete back
     * instead of leaving the table empty.
     */
    @Transaction
    open suspend fun replaceProductList(products: List<ProductTable>) {
        deleteAll()
        insertProducts(products)
    }

    /**
     * REPLACE overwrites a row whose key already exists, so within one list the later duplicate
     * wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProducts(products: List<ProductTable>)

    @Query("DELETE FROM product")
    abstract suspend fun deleteAll()

    @Transaction
    @Query("SELECT * FROM product")
    abstract suspend fun getProducts(): List<ProductTable>
}
