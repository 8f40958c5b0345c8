/*
 * Reads a local bookmark by its string id, which may yield null.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.Bookmark

internal suspend fun getBookmarkStep4(repo: BookmarkRepository, id: String): Bookmark? {
    return repo.bookmarkDao.getBookmarkById(id)
}
