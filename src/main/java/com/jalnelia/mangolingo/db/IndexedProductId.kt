/*
 * Holds a product id and its sort index under snake_case JSON keys. A field left out of the JSON
 * defaults to an empty id or Int.MAX_VALUE.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class IndexedProductId(
    @Expose
    @SerializedName("product_id")
    val productId: String? = "",

    @Expose
    @SerializedName("sort_index")
    val sortIndex: Int? = Int.MAX_VALUE,
) : Serializable
