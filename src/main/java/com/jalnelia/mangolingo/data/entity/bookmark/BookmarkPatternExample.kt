/*
 * Holds one pattern-example bookmark in its compact form. Its Gson names match the keys that
 * BookmarkPatternExampleDetail writes into a bookmark's data JSON, and it can be widened into that
 * detail type once the full example is at hand.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkPatternExample(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("pattern_example_id") val patternExampleId: Int = 0,
    @Expose @SerializedName("sentence") val sentence: String? = null,

    @Expose @SerializedName("video_id") val videoId: Int = 0,
    @Expose @SerializedName("video_title") val Title: String? = null,
    @Expose @SerializedName("video_orig_video_id") val origId: String? = null,
    @Expose @SerializedName("video_creator_name") val creator: String? = null,
) : Serializable {
    fun toBookmarkDetail(data: Any?): BookmarkMapper {
        // Any argument that is not a PatternExampleInfo, null included, fails with
        // IllegalArgumentException. The video fields here are dropped because the detail takes
        // them from the given example.
        require(data is PatternExampleInfo) { "data is not PatternExample: $data" }
        return BookmarkPatternExampleDetail(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt,
            patternExampleInfo = data
        )
    }
}
