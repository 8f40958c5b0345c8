/*
 * Declares conversions from an implementing object to a Bookmark entity and to BookmarkDetailData.
 */
package app.bookmark.mapping

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData

interface BookmarkMapper {
    fun toBookmark(): Bookmark
    fun toBookmarkDetailData(): BookmarkDetailData
}
