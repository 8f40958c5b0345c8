/*
 * Holds one user's bookmark counts by kind, from the JSON keys pattern_count through word_count,
 * plus an optional updated_at string.
 */
package com.jalnelia.mangolingo.data.table.user

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only Serializable, not Parcelable; each count defaults to 0 and updatedAt, the one var field, to
 * null.
 */
@Keep
data class UserBookmarkInfoTable(
    @Expose
    @SerializedName("user_id")
    val userId: String,

    @Expose
    @SerializedName("pattern_count")
    val patternCount: Int = 0,

    @Expose
    @SerializedName("pattern_example_count")
    val patternExampleCount: Int = 0,

    @Expose
    @SerializedName("problem_count")
    val problemCount: Int = 0,

    @Expose
    @SerializedName("topic_item_count")
    val topicItemCount: Int = 0,

    @Expose
    @SerializedName("word_count")
    val wordCount: Int = 0,

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Serializable
