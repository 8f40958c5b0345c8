/*
 * Reads a local bookmark by index and the type's value through getBookmark, and passes on its
 * nullable result.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.Bookmark

internal suspend fun getBookmarkStep2(repo: BookmarkRepository, idx: Int, bookmarkType: BookmarkType): Bookmark? {
    return repo.bookmarkDao.getBookmark(idx, bookmarkType.value)
}
