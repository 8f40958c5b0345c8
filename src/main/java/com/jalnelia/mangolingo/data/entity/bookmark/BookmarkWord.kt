/*
 * Light form of a bookmarked word. toBookmarkDetail pairs it with a loaded Word row to build a
 * BookmarkWordDetail.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.Word
import app.bookmark.mapping.BookmarkMapper
import java.io.Serializable

@Keep
data class BookmarkWord(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("word") val word: String? = null,
) : Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkMapper {
        // Throws IllegalArgumentException for null or non-Word data. Passing the check smart-casts
        // data to Word for the constructor.
        require(data is Word) { "data is not Word: $data" }

        return BookmarkWordDetail(
            bookmarkId,
            insertedAt,
            word,
            data
        )
    }
}
