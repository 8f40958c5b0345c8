/*
 * Wraps one server-side pattern-example bookmark and turns it into stored forms. toBookmark builds
 * a Bookmark whose data is a flat JSON summary of the sentence and its video, with the full
 * response as dataDetail. toBookmarkDetailData pairs the id with that full JSON. toBookmarkSimple
 * serializes a BookmarkPatternExample. The conversions differ in which missing fields they
 * tolerate, so a response that maps with one may throw with another.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExample
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.db.BookmarkDetailData
import java.io.Serializable

@Keep
data class BookmarkPatternExampleDetailResponse(
    @SerializedName("bookmark_id")
    @Expose
    val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    @Expose
    val insertedAt: String? = null,

    @SerializedName("pattern_example")
    @Expose
    val patternExampleInfo: PatternExampleInfo? = null
) : BookmarkMapper, Serializable {
    /**
     * insertedAt, patternExampleInfo and its video must all be non-null here, or a
     * NullPointerException is thrown.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt!!,
            type = BookmarkType.PatternExample.type,
            itemId = patternExampleInfo!!.id,
            data = JsonObject().apply {
                // The summary flattens the nested video into video_-prefixed keys, so readers of
                // data need no nested objects.
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("pattern_example_id", patternExampleInfo.id)
                addProperty("sentence", patternExampleInfo.sentence)
                addProperty("video_id", patternExampleInfo.videoId)
                // This !! is the only video check in toBookmark; the next two lines use the
                // smart-cast video.
                addProperty("video_title", patternExampleInfo.video!!.title)
                addProperty("video_orig_video_id", patternExampleInfo.video.origId)
                addProperty("video_creator_name", patternExampleInfo.video.publisher)
            }.run {
                gson.toJson(this)
            },
            dataDetail = gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    /**
     * Only patternExampleInfo must be non-null here; a missing video gives null Title, origId and
     * creator instead of throwing.
     */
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
