/*
 * Groups newly added bookmarks by kind into five nullable lists filled from bookmark_* keys; a
 * kind missing from the data stays null instead of empty.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExample
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must null-check each list, and Java serialization of an instance also needs every
 * element class in these lists to be serializable.
 */
@Keep
data class AddedBookmarkItems (
    @Expose
    @SerializedName("bookmark_patterns")
    val patterns: List<BookmarkPattern>? = null,
    @Expose
    @SerializedName("bookmark_pattern_examples")
    val patternExamples: List<BookmarkPatternExample>? = null,
    @Expose
    @SerializedName("bookmark_problems")
    val problems: List<BookmarkProblem>? = null,
    @Expose
    @SerializedName("bookmark_topic_items")
    val topicItems: List<BookmarkTopicItem>? = null,
    @Expose
    @SerializedName("bookmark_words")
    val words: List<BookmarkWord>? = null
): Serializable
