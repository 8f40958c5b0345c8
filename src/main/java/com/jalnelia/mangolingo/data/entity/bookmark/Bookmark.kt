/*
 * Holds one bookmark row as Gson-mapped fields and carries it across Android Parcels.
 * writeToParcel and BookmarkParcelCreator.createFromParcel must keep the same field order (int,
 * string, string, int, string, string), because a Parcel stores values by position, not by name.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bookmark(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("insertedAt")
    val insertedAt: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("item_id")
    val itemId: Int = 0,
    @SerializedName("data")
    val data: String = "",
    @SerializedName("data_detail")
    var dataDetail: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class BookmarkParcelCreator : Parcelable.Creator<Bookmark> {
        /**
         * Reads the fields back in exactly the order writeToParcel writes them. The !! calls throw
         * if a string comes back null; the non-null properties are meant to keep that from
         * happening.
         */
        override fun createFromParcel(parcel: Parcel) = Bookmark(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Bookmark?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bookmark> = BookmarkParcelCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookmarkId)
        dest.writeString(insertedAt)
        dest.writeString(type)
        dest.writeInt(itemId)
        dest.writeString(data)
        dest.writeString(dataDetail)
    }
}
