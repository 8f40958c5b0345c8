/*
 * Describes one bookmark entry passed between Android components as a Parcelable through a
 * hand-written writer and creator that use the same field order. Its identity is only bookmarkId:
 * equality and hashing ignore every other field.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BookmarkTable(
    val bookmarkId: Int = 0,
    val insertedAt: String = "",
    val type: String = "",
    val itemId: Int = 0,
    val data: String = "",
    var dataDetail: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkTable> =
            object : Parcelable.Creator<BookmarkTable> {
                // All string fields are non-null, so each readString is asserted non-null; the
                // reads follow writeToParcel order.
                override fun createFromParcel(parcel: Parcel): BookmarkTable =
                    BookmarkTable(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<BookmarkTable?> = arrayOfNulls(size)
            }
    }

    override fun toString(): String =
        "BookmarkTable(" +
            "bookmarkId=$bookmarkId" +
            ", insertedAt=$insertedAt" +
            ", type=$type" +
            ", itemId=$itemId" +
            ", data=$data" +
            ", dataDetail=$dataDetail" +
            ")"

    /**
     * Two bookmarks with the same bookmarkId are equal even when their data or dataDetail differ,
     * which replaces the all-field equality a data class would generate.
     */
    override fun equals(other: Any?): Boolean =
        if (other is BookmarkTable) bookmarkId == other.bookmarkId else false

    /**
     * Returning the id directly keeps hashing consistent with the id-only equals.
     */
    override fun hashCode(): Int = bookmarkId

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bookmarkId)
        out.writeString(insertedAt)
        out.writeString(type)
        out.writeInt(itemId)
        out.writeString(data)
        out.writeString(dataDetail)
    }

    override fun describeContents(): Int = 0
}
