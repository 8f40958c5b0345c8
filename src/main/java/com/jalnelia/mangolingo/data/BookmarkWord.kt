/*
 * Holds a light word bookmark, which toBookmarkDetail turns into a BookmarkWordDetail once the
 * matching Word entity is supplied.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.Word
import java.io.Serializable

@Keep
data class BookmarkWord(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("word")
    val word: String? = null
) : BookmarkSimple, Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkDetail {
        // A null or any other type throws. The check also smart-casts data to Word for the
        // constructor call.
        if (data !is Word) {
            throw IllegalArgumentException("data is not Word: $data")
        }
        return BookmarkWordDetail(bookmarkId, insertedAt, word, data)
    }
}
