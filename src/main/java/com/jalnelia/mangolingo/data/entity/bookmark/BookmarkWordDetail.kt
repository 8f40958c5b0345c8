/*
 * Holds one word bookmark and converts it into the stored Bookmark and BookmarkDetailData forms, a
 * slim JSON string and an Android Parcel. The Bookmark form carries two JSON payloads: a
 * hand-built object with only id, time and word, and the full serialization of this instance.
 * Parceling writes and reads the four fields in one fixed order.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.BookmarkDetailData
import com.jalnelia.mangolingo.db.Word
import app.bookmark.mapping.BookmarkMapper
import java.io.Serializable

@Keep
data class BookmarkWordDetail(
    @SerializedName("bookmark_id")
    @Expose
    val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    @Expose
    val insertedAt: String? = null,

    @SerializedName("word")
    @Expose
    val word: String? = null,

    var wordData: Word? = null
) : BookmarkMapper, Serializable, Parcelable {
    /**
     * Throws a NullPointerException when insertedAt is null, so call it only on instances that
     * carry an insertion time.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            BookmarkType.Word.type,
            0,
            gson.toJson(
                JsonObject().apply {
                    addProperty("bookmark_id", bookmarkId)
                    addProperty("inserted_at", insertedAt)
                    addProperty("word", word)
                }
            ),
            gson.toJson(this),
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(
            bookmarkId,
            gson.toJson(this)
        )
    }

    /**
     * Serializes a BookmarkWord built from the id, time and word alone, leaving wordData out of
     * the result.
     */
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkWord(
                bookmarkId,
                insertedAt,
                word,
            )
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkWordDetail> = BookmarkWordDetailCreator()
    }

    class BookmarkWordDetailCreator : Parcelable.Creator<BookmarkWordDetail> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them (int, string, string,
         * parcelable). Changing one side without the other shifts every later field.
         */
        override fun createFromParcel(source: Parcel): BookmarkWordDetail {
            return BookmarkWordDetail(
                bookmarkId = source.readInt(),
                insertedAt = source.readString(),
                word = source.readString(),
                wordData = source.readParcelable(BookmarkWordDetail::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BookmarkWordDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * wordData may be null, and writeParcelable and readParcelable carry that null through
     * unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookmarkId)
        dest.writeString(insertedAt)
        dest.writeString(word)
        dest.writeParcelable(wordData, flags)
    }
}
