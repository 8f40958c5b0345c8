/*
 * Holds a word bookmark read from JSON, maps it to storage records through BookmarkMapper, and can
 * also be sent in an Android Parcel. toBookmark tags the row as a word, passes 0 as the item id,
 * and stores both a flat JSON summary and the full gson form. toBookmarkSimple produces a smaller
 * BookmarkWord JSON instead. writeToParcel and the nested creator must keep the same field order:
 * int id, then inserted time, then word.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.db.BookmarkDetailData
import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkWordDetailResponse(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("word") val word: String? = null,
) : Serializable, Parcelable, BookmarkMapper {
    /**
     * Throws NullPointerException if insertedAt is null; a null word is only recorded as an absent
     * or null summary value.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            BookmarkType.Word.type,
            0,
            // flat JSON summary of the bookmark
            gson.toJson(JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("word", word)
            }),
            gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    fun toBookmarkSimple(): String {
        return gson.toJson(BookmarkWord(bookmarkId, insertedAt, word))
    }

    override fun toString(): String {
        return "BookmarkWordDetailResponse(bookmarkId=$bookmarkId, insertedAt=$insertedAt, word=$word)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be written and read at the same position in createFromParcel, or
     * every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bookmarkId)
        out.writeString(insertedAt)
        out.writeString(word)
    }

    class WordDetailParcelCreator : Parcelable.Creator<BookmarkWordDetailResponse> {
        override fun createFromParcel(parcel: Parcel): BookmarkWordDetailResponse {
            return BookmarkWordDetailResponse(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BookmarkWordDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkWordDetailResponse> = WordDetailParcelCreator()
    }

}
