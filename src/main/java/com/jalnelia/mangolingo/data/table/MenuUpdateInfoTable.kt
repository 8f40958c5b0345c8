/*
 * Holds a per-type record of when a menu was visited and how many of its items were updated, for
 * Gson, Java serialization and Android Parcel. writeToParcel and CREATOR must keep the same field
 * order: type, visitedAt, updatedItemCount, updatedAt.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MenuUpdateInfoTable(
    @SerializedName("type") val type: String,
    @SerializedName("visited_at") val visitedAt: Long = System.currentTimeMillis(),
    @SerializedName("updated_item_count") val updatedItemCount: Int = 0,
    @SerializedName("updated_at") val updatedAt: Long = System.currentTimeMillis(),
): Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<MenuUpdateInfoTable> {
            override fun createFromParcel(parcel: Parcel): MenuUpdateInfoTable {
                return MenuUpdateInfoTable(parcel.readString()!!, parcel.readLong(), parcel.readInt(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<MenuUpdateInfoTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(visitedAt)
        dest.writeInt(updatedItemCount)
        dest.writeLong(updatedAt)
    }
}
