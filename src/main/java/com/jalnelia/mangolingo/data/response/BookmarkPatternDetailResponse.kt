/*
 * Wraps one server-side pattern bookmark and turns it into stored forms. toBookmark builds a
 * Bookmark with a short JSON summary and the whole response as JSON. toBookmarkDetailData pairs
 * the id with that same full JSON. toBookmarkSimple gives a BookmarkPattern JSON string. Each
 * reads only the constructor vals, so call order does not matter.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.db.BookmarkDetailData
import java.io.Serializable

@Keep
data class BookmarkPatternDetailResponse(
    @SerializedName("bookmark_id")
    @Expose
    val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    @Expose
    val insertedAt: String? = null,

    @SerializedName("pattern")
    @Expose
    val pattern: PatternInfo? = null
) : BookmarkMapper, Serializable {
    /**
     * Needs insertedAt and pattern to be non-null, or the !! throws NullPointerException.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt!!,
            type = BookmarkType.Pattern.type,
            itemId = pattern!!.id,
            data = JsonObject().apply {
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                // pattern is smart-cast here, because the !! on itemId has already run.
                addProperty("pattern_id", pattern.id)
                addProperty("pattern_display_string", pattern.displayString)
            }.run {
                // The summary and dataDetail are serialized separately, so the Bookmark holds both
                // the short and the full form.
                gson.toJson(this)
            },
            dataDetail = gson.toJson(this)
        )
    }

    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, gson.toJson(this))
    }

    /**
     * Unlike toBookmark, this accepts a null insertedAt, but it still throws if pattern is null.
     */
    fun toBookmarkSimple(): String {
        return gson.toJson(
            BookmarkPattern(
                bookmarkId = bookmarkId,
                insertedAt = insertedAt,
                patternId = pattern!!.id,
                patternDisplayString = pattern.displayString
            )
        )
    }
}
