/*
 * Carries one purchasable item in a form Gson reads and writes under snake_case keys, and that
 * Android can pass between components as a Parcelable or Serializable.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only promoCodeList has a default, so Kotlin callers may omit it, while the other five fields
 * must always be given.
 */
@Keep
@Parcelize
data class Product(
    @Expose
    @SerializedName("product_id")
    val productId: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("index")
    val sortingIndex: Int,
    @Expose
    @SerializedName("value")
    val value: Int,
    @Expose
    @SerializedName("original_json")
    val originalJson: String?,
    @Expose
    @SerializedName("promo_code_list")
    val promoCodeList: List<String>? = null
) : Serializable, Parcelable
