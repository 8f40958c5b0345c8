/*
 * Holds a word bookmark and converts it into the forms the app stores. toBookmark builds a
 * Bookmark row with a three-field summary JSON plus the JSON of the whole object.
 * toBookmarkDetailData pairs the id with that same full JSON, and toBookmarkSimple serializes only
 * the summary fields through BookmarkWord. It also implements Parcelable, writing and reading its
 * fields in one fixed order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData
import com.jalnelia.mangolingo.db.Word

import java.io.Serializable

@Keep
data class BookmarkWordDetail(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("word")
    val word: String? = null,
    var wordData: Word? = null
) : BookmarkDetail, Serializable, Parcelable {
    override fun toBookmark(): Bookmark {
        // insertedAt must be non-null here; a null value throws before any JSON is built.
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            "word",
            0,
            gson.toJson(JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("word", word)
            }),
            gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(
            bookmarkId,
            gson.toJson(this)
        )
    }

    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkWord(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                word = word
            )
        )
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BookmarkWordDetail::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookmarkId)
        parcel.writeString(insertedAt)
        parcel.writeString(word)
        // wordData may be null; writeParcelable records that, and the constructor's readParcelable
        // returns null back.
        parcel.writeParcelable(wordData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookmarkWordDetail> {
        override fun createFromParcel(parcel: Parcel): BookmarkWordDetail {
            return BookmarkWordDetail(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkWordDetail?> {
            return arrayOfNulls(size)
        }
    }
}
