/*
 * Holds one menu update record (its type, visit time, count of updated items and update time),
 * which Gson maps to snake_case keys and which can pass between Android components as a Parcel or
 * through Java serialization. Both timestamps default to the current epoch milliseconds at
 * construction, so a record built from only a type gets two current times and a count of 0.
 */
package com.jalnelia.mangolingo.data.entity.library

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.System

@Keep
data class MenuUpdateInfo(
    @SerializedName("type")
    val type: String,

    @SerializedName("visited_at")
    val visitedAt: Long = System.currentTimeMillis(),

    @SerializedName("updated_item_count")
    val updatedItemCount: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: Long = System.currentTimeMillis(),
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeLong(this.visitedAt)
        parcel.writeInt(this.updatedItemCount)
        parcel.writeLong(this.updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuUpdateInfo> = object : Parcelable.Creator<MenuUpdateInfo> {
            override fun createFromParcel(parcel: Parcel): MenuUpdateInfo {
                // Reads the fields in exactly the order writeToParcel wrote them (string, long,
                // int, long); the !! throws NullPointerException if the string read for type is
                // null.
                return MenuUpdateInfo(
                    type = parcel.readString()!!,
                    visitedAt = parcel.readLong(),
                    updatedItemCount = parcel.readInt(),
                    updatedAt = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<MenuUpdateInfo?> = arrayOfNulls(size)
        }
    }
}
