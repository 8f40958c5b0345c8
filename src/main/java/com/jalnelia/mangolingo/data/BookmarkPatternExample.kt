/*
 * Holds the short form of a pattern-example bookmark, with Gson reading each field from its
 * snake_case key, and turns it into a detail object once the full pattern example is available.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class BookmarkPatternExample(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("pattern_example_id")
    val patternExampleId: Int = 0,
    @SerializedName("sentence")
    val sentence: String? = null,
    @SerializedName("video_id")
    val videoId: Int = 0,
    @SerializedName("video_title")
    val Title: String? = null,
    @SerializedName("video_orig_video_id")
    val origId: String? = null,
    @SerializedName("video_creator_name")
    val creator: String? = null

) : Serializable, BookmarkSimple {

    /**
     * Throws IllegalArgumentException unless data is a PatternExampleInfo. Only bookmarkId and
     * insertedAt carry over, and data replaces every other field.
     */
    fun toBookmarkDetail(data: Any?): BookmarkDetail {
        if (data !is PatternExampleInfo) {
            throw (IllegalArgumentException("data is not PatternExample: $data"))
        }
        return BookmarkPatternExampleDetail(bookmarkId, insertedAt, data)
    }
}
