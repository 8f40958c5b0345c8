/*
 * Converts a detailed bookmark into the two db records, Bookmark and BookmarkDetailData.
 */
package com.jalnelia.mangolingo.data

import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDetailData

interface BookmarkDetail {
    fun toBookmark(): Bookmark
    fun toBookmarkDetailData(): BookmarkDetailData
}
