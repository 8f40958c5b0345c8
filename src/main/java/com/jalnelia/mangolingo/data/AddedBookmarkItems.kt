/*
 * Holds the bookmarks added in one batch, one nullable list per kind. Gson maps the snake_case
 * JSON keys onto these properties, so a key missing from the JSON leaves its list null.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AddedBookmarkItems(
    @SerializedName("bookmark_patterns")
    val patterns: List<BookmarkPattern>? = null,
    @SerializedName("bookmark_pattern_examples")
    val patternExamples: List<BookmarkPatternExample>? = null,
    @SerializedName("bookmark_problems")
    val problems: List<BookmarkProblem>? = null,
    @SerializedName("bookmark_topic_items")
    val topicItems: List<BookmarkTopicItem>? = null,
    @SerializedName("bookmark_words")
    val words: List<BookmarkWord>? = null,
) : Serializable
