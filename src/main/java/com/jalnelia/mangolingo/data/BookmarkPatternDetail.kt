/*
 * Full form of a pattern bookmark that holds the PatternInfo itself. toBookmarkDetailData stores
 * the whole object as JSON under its bookmark id. toBookmark builds a Bookmark with the kind
 * "pattern", the pattern id, a summary JSON and the full JSON. toBookmarkSimple produces that same
 * summary by serializing a BookmarkPattern.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData

import java.io.Serializable

@Keep
data class BookmarkPatternDetail(
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,

    @SerializedName("inserted_at")
    val insertedAt: String? = null,

    @SerializedName("pattern")
    val pattern: PatternInfo? = null,
) : BookmarkDetail, Serializable {
    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(bookmarkId, parseGson.toJson(this))
    }

    /**
     * Needs insertedAt and pattern to be non-null; if either is null, a NullPointerException is
     * thrown before the Bookmark is built.
     */
    override fun toBookmark(): Bookmark {
        return Bookmark(
            bookmarkId,
            insertedAt!!,
            "pattern",
            pattern!!.id,
            parseGson.toJson(JsonObject().apply {
                // These keys match BookmarkPattern's serialized names, so this JSON can be read
                // back as a BookmarkPattern.
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("pattern_id", pattern.id)
                addProperty("pattern_display_string", pattern.displayString)
            }),
            parseGson.toJson(this),
        )
    }

    /**
     * A null pattern throws here as well.
     */
    fun toBookmarkSimple(): String {
        return parseGson.toJson(
            BookmarkPattern(
                bookmarkId,
                insertedAt,
                pattern!!.id,
                pattern.displayString,
            )
        )
    }
}
