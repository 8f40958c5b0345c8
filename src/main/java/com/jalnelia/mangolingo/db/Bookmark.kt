/*
 * Room entity keyed by bookmarkId that can also be passed in a Parcel, with its six fields written
 * and read back in one fixed order. Equality and hashing use only bookmarkId. Two bookmarks with
 * the same id but different content therefore compare equal in sets, maps and list comparisons.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Bookmark(
    @PrimaryKey val bookmarkId: Int = 0,
    val insertedAt: String = "",
    val type: String = "",
    @ColumnInfo(name = "item_id") val itemId: Int = 0,
    val data: String = "",
    @ColumnInfo(name = "data_detail") var dataDetail: String = ""
) : Parcelable {
    /**
     * The order here must match writeToParcel exactly; a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookmarkId)
        parcel.writeString(insertedAt)
        parcel.writeString(type)
        parcel.writeInt(itemId)
        parcel.writeString(data)
        parcel.writeString(dataDetail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bookmark> {
        override fun createFromParcel(parcel: Parcel): Bookmark {
            return Bookmark(parcel)
        }

        override fun newArray(size: Int): Array<Bookmark?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Kept consistent with hashCode so hash-based collections treat same-id bookmarks as one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Bookmark && bookmarkId == other.bookmarkId
    }

    override fun hashCode(): Int {
        return bookmarkId.hashCode()
    }
}
