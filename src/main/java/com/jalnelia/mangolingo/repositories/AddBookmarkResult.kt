/*
 * Adds a bookmark through BookmarkApi, keyed by word id for Word bookmarks and by index for every
 * other type.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.BookmarkApi

internal suspend fun addBookmarkResult(bookmarkType: BookmarkType, user: User, wordId: String?, idx: Int): BookmarkAddResult {
    return if(bookmarkType == BookmarkType.Word) {
        // For Word bookmarks wordId must be non-null, or !! throws.
        BookmarkApi.addBookmark(user, bookmarkType, wordId!!)
    } else {
        BookmarkApi.addBookmark(user, bookmarkType, idx)
    }
}
