/*
 * Room access to the product table, with a transactional method that swaps the whole table for a
 * new list.
 */
package com.jalnelia.mangolingo.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ProductDao {

    @Query("DELETE FROM product")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM product")
    abstract suspend fun getAll(): List<Product>

    /**
     * Inserts the rows, and a row with an existing productId overwrites the earlier one, including
     * a duplicate within newList.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun replaceAll(newList: List<Product>)

    /**
     * The transaction makes the delete and the insert atomic, so readers never see an empty table;
     * an empty newList leaves the table empty.
     */
    @Transaction
    open suspend fun updateProductList(newList: List<Product>) {
        deleteAll()
        replaceAll(newList)
    }
}
