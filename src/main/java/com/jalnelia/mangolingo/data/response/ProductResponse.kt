/*
 * Describes a purchasable product parsed by Gson, with the JSON key "index" mapped to
 * sortingIndex. It is written to a Parcel field by field and rebuilt by the Parcel constructor in
 * the same order. productId and name are required, while originalJson and promoCodeList may be
 * null.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProductResponse(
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
) : Serializable, Parcelable {
    /**
     * Reads mirror writeToParcel's order. productId and name use !!, so a null stored for either
     * throws here. originalJson and promoCodeList come back as null when null was written, because
     * readString and createStringArrayList return null for a written null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeInt(sortingIndex)
        parcel.writeInt(value)
        parcel.writeString(originalJson)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // promoCodeList keeps its null through a round trip.
        parcel.writeStringList(promoCodeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ProductResponse> {
        override fun createFromParcel(parcel: Parcel): ProductResponse {
            return ProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
