/*
 * Summary form of a pattern bookmark: ids, insertion time and display string. toBookmarkDetail
 * pairs it with a PatternInfo to build a BookmarkPatternDetail. It copies only bookmarkId and
 * insertedAt, and the pattern data comes from the argument.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class BookmarkPattern(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    val insertedAt: String? = null,

    @SerializedName("pattern_id")
    val patternId: Int = 0,

    @SerializedName("pattern_display_string")
    val patternDisplayString: String? = null,
) : BookmarkSimple, Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkDetail {
        // Any other type, including null, throws IllegalArgumentException.
        require(data is PatternInfo) { "data is not Pattern: $data" }

        return BookmarkPatternDetail(
            bookmarkId,
            insertedAt,
            data,
        )
    }
}
