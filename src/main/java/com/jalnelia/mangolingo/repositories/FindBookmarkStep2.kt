/*
 * Looks up a local bookmark by index and by the type's stored value, and passes on the DAO's
 * nullable result.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.Bookmark

internal suspend fun findBookmarkStep2(repo: BookmarkRepository, idx: Int, bookmarkType: BookmarkType): Bookmark? {
    return repo.bookmarkDao.findBookmark(idx, bookmarkType.value)
}
