/*
 * Counts the locally stored bookmarks of the given types.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkType

internal suspend fun countBookmarks(repo: BookmarkRepository, bookmarkType: Array<out BookmarkType>): Int {
    // Only a lone All uses countAll, while All mixed with other types goes to countByTypes.
    return if(bookmarkType.size == 1 && bookmarkType[0] == BookmarkType.All) {
        repo.bookmarkDao.countAll()
    } else {
        repo.bookmarkDao.countByTypes(*bookmarkType)
    }
}
