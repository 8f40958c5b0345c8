/*
 * Describes a product row that can be stored by Room, read from JSON, or passed between Android
 * components either as a Serializable or as a Parcelable. The Room table is product and its
 * primary key is productId. The parcel methods below write and read the same five fields in the
 * same order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
@Entity(tableName = "product")
data class Product(
    @PrimaryKey @SerializedName("product_id") val productId: String,
    @SerializedName("name") val name: String,
    @SerializedName("index") val sortingIndex: Int,
    @SerializedName("value") val value: Int,
    @SerializedName("original_json") val originalJson: String?
) : Serializable, Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel; for example, swapping the two
     * writeInt calls would give each product the other's sortingIndex and value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeInt(sortingIndex)
        parcel.writeInt(value)
        parcel.writeString(originalJson)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Asserts that the first two strings are non-null because productId and name are non-null;
         * originalJson may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
