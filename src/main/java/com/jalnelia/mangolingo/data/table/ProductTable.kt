/*
 * Describes a product that Gson reads or writes under the given snake_case keys and that moves
 * between Android components as a Parcel. writeToParcel and ProductCreator must use the same field
 * order: productId, name, sortingIndex, value, originalJson, promoCodeList. CREATOR is the static
 * field Android looks up to rebuild instances.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProductTable(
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
    val promoCodeList: List<String>? = null,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the order or type of any write here needs the same change in createFromParcel, or
     * later fields are read from the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(name)
        out.writeInt(sortingIndex)
        out.writeInt(value)
        out.writeString(originalJson)
        out.writeStringList(promoCodeList)
    }

    class ProductCreator : Parcelable.Creator<ProductTable> {
        /**
         * productId and name are asserted non-null, so a parcel with nulls in those slots throws.
         * A list written as null comes back null, and otherwise as an ArrayList.
         */
        override fun createFromParcel(parcel: Parcel): ProductTable {
            return ProductTable(
                productId = parcel.readString()!!,
                name = parcel.readString()!!,
                sortingIndex = parcel.readInt(),
                value = parcel.readInt(),
                originalJson = parcel.readString(),
                promoCodeList = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ProductTable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductTable> = ProductCreator()
    }
}
