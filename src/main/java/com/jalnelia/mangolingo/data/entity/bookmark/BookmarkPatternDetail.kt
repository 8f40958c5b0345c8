/*
 * Holds a pattern bookmark with its full PatternInfo and converts it into the storage forms: a
 * Bookmark row, a BookmarkDetailData record, or the short BookmarkPattern JSON. Each conversion
 * serialises through the shared gson instance, and each detail JSON is this whole object, nested
 * pattern included.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.BookmarkDetailData
import java.io.Serializable
import app.bookmark.mapping.BookmarkMapper

@Keep
data class BookmarkPatternDetail(
    @Expose
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0,
    @Expose
    @SerializedName("inserted_at")
    val insertedAt: String? = null,
    @Expose
    @SerializedName("pattern")
    val pattern: PatternInfo? = null,
) : BookmarkMapper, Serializable {

    override fun toBookmark(): Bookmark {
        // Both !! checks throw NullPointerException, so insertedAt and pattern must be set before
        // calling this.
        val checkedInsertedAt = insertedAt!!
        val type = BookmarkType.Pattern.type
        val patternUnchecked = pattern!!
        return Bookmark(
            bookmarkId = bookmarkId,
            insertedAt = checkedInsertedAt,
            type = type,
            itemId = patternUnchecked.id,
            data = JsonObject().apply {
                // These keys match BookmarkPattern's serialized names, so the data column has the
                // same shape as the short form.
                addProperty("bookmark_id", bookmarkId)
                addProperty("inserted_at", insertedAt)
                addProperty("pattern_id", patternUnchecked.id)
                addProperty("pattern_display_string", patternUnchecked.displayString)
            }.let { gson.toJson(it) },
            dataDetail = gson.toJson(this)
        )
    }

    /**
     * Only the id and the detail JSON are kept; the row's other columns come from toBookmark.
     */
    override fun toBookmarkDetailData(): BookmarkDetailData {
        return BookmarkDetailData(
            bookmarkId = bookmarkId,
            dataDetail = gson.toJson(this)
        )
    }

    /**
     * The !! on pattern throws if it is null, and after it pattern is smart-cast, so displayString
     * is read without another check.
     */
    fun toBookmarkSimple(): String = gson.toJson(
        BookmarkPattern(
            bookmarkId = bookmarkId,
            insertedAt = insertedAt,
            patternId = pattern!!.id,
            patternDisplayString = pattern.displayString
        )
    )
}
