/*
 * Deletes a bookmark of the given type and id through BookmarkApi for the user.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.BookmarkApi

internal suspend fun deleteBookmarkResult(user: User, bookmarkType: BookmarkType, id: Int): BookmarkDeleteResult {
    return BookmarkApi.deleteBookmark(user, bookmarkType, id)
}
