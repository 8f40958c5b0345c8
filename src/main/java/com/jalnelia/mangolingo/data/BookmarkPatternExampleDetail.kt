/*
 * Wraps a bookmark together with its full PatternExampleInfo and converts it into storage forms: a
 * Bookmark, a BookmarkDetailData or a short JSON string. Each form serializes this object or its
 * short fields with gson. The simpleData keys match the SerializedName keys of
 * BookmarkPatternExample.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData

import java.io.Serializable

@Keep
data class BookmarkPatternExampleDetail(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @SerializedName("pattern_example")
    val patternExampleInfo: PatternExampleInfo? = null
    ) : BookmarkDetail, Serializable
{
    // Throws NullPointerException if insertedAt or patternExampleInfo is null. originalId takes
    // the pattern example id, not the bookmark id.
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt!!,
            type = "pattern_example",
            originalId = patternExampleInfo!!.id,
            simpleData = JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("pattern_example_id", patternExampleInfo.id)
                addProperty("sentence", patternExampleInfo.sentence)
                addProperty("video_id", patternExampleInfo.videoId)
                // Here video must be non-null, unlike toBookmarkSimple, which leaves the three
                // video fields null when video is missing.
                addProperty("video_title", patternExampleInfo.video!!.title)
                addProperty("video_orig_video_id", patternExampleInfo.video!!.origId)
                addProperty("video_creator_name", patternExampleInfo.video!!.publisher)
            }.let { gson.toJson(it) },
            detailData = gson.toJson(this)
        )
    }

    // Stores the whole object as JSON, including the nested pattern example.
    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(
            bookmarkId = bookmarkId,
            jsonData = gson.toJson(this)
        )
    }

    // Holds the same fields as the simpleData built in toBookmark, but the keys come from
    // BookmarkPatternExample's SerializedName names. Only patternExampleInfo must be non-null.
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkPatternExample(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                patternExampleId = patternExampleInfo!!.id,
                sentence = patternExampleInfo.sentence,
                videoId = patternExampleInfo.videoId,
                Title = patternExampleInfo.video?.title,
                origId = patternExampleInfo.video?.origId,
                creator = patternExampleInfo.video?.publisher
            )
        )
    }
}
