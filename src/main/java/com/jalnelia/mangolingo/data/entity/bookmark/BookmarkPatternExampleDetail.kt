/*
 * Holds a bookmark together with its full pattern example and turns it into the forms that get
 * stored: a Bookmark whose data is the compact JSON and whose dataDetail is this whole object, a
 * BookmarkDetailData pair, or a standalone compact JSON string. The compact form uses the same
 * keys as BookmarkPatternExample, so it can be read back into that class.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.db.BookmarkDetailData
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BookmarkPatternExampleDetail(
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0,
    @Expose @SerializedName("inserted_at") val insertedAt: String? = null,
    @Expose @SerializedName("pattern_example") val patternExampleInfo: PatternExampleInfo? = null,
) : BookmarkMapper, Serializable {

    /**
     * Throws NullPointerException when insertedAt, the example or the example's video is null.
     * itemId takes the example id, not the bookmark id.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt!!,
            type = BookmarkType.PatternExample.type,
            itemId = patternExampleInfo!!.id,
            data = gson.toJson(
                JsonObject().apply {
                    // These keys mirror the SerializedName values of BookmarkPatternExample, so
                    // renaming one here breaks reading the data back into that class.
                    addProperty("bookmark_id", bookmarkId)
                    addProperty("inserted_at", insertedAt)
                    addProperty("pattern_example_id", patternExampleInfo.id)
                    addProperty("sentence", patternExampleInfo.sentence)
                    addProperty("video_id", patternExampleInfo.videoId)
                    // These three reads need a video here, whereas toBookmarkSimple leaves the
                    // same fields null when the video is missing.
                    addProperty("video_title", patternExampleInfo.video!!.title)
                    addProperty("video_orig_video_id", patternExampleInfo.video!!.origId)
                    addProperty("video_creator_name", patternExampleInfo.video!!.publisher)
                }),
            dataDetail = gson.toJson(this)
        )
    }

    /**
     * Keyed by bookmark id, it carries the same full JSON that toBookmark stores as dataDetail.
     */
    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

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
                creator = patternExampleInfo.video?.publisher,
            )
        )
    }
}
