/*
 * Holds the short form of a pattern bookmark as Gson reads it, and can pair it with a fetched
 * PatternInfo to build a full BookmarkPatternDetail.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import java.io.Serializable
import app.bookmark.mapping.BookmarkMapper

@Keep
data class BookmarkPattern(
    @Expose
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @Expose
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @Expose
    @SerializedName("pattern_id")
    val patternId: Int = 0,
    @Expose
    @SerializedName("pattern_display_string")
    val patternDisplayString: String? = null,
) : Serializable {

    /**
     * Only a PatternInfo is accepted; any other value, including null, throws
     * IllegalArgumentException naming it. The result takes its pattern from data alone, so
     * patternId and patternDisplayString are not carried over.
     */
    fun toBookmarkDetail(
        data: Any?
    ): BookmarkMapper {
        if (data is PatternInfo) {
            return BookmarkPatternDetail(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                pattern = data
            )
        } else {
            throw IllegalArgumentException("data is not Pattern: $data")
        }
    }
}
