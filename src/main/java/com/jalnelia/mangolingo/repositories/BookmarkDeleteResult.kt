/*
 * Carries a deleted-bookmark pair of DeleteBookmarkItem and UserBookmarkInfo in RepositoryResult;
 * with no arguments it defaults to failure with no data.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.DeleteBookmarkItem
import com.jalnelia.mangolingo.db.UserBookmarkInfo

class BookmarkDeleteResult(
    success: Boolean = false,
    bookmark: Pair<DeleteBookmarkItem, UserBookmarkInfo>? = null,
    error: Throwable? = null
) : RepositoryResult<Pair<DeleteBookmarkItem, UserBookmarkInfo>>(success, bookmark, error)
