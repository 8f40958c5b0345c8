/*
 * Carries an added-bookmark pair of AddedBookmarkItems and UserBookmarkInfo in RepositoryResult;
 * with no arguments it defaults to failure with no data.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.AddedBookmarkItems
import com.jalnelia.mangolingo.db.UserBookmarkInfo

class BookmarkAddResult(
    success: Boolean = false,
    bookmark: Pair<AddedBookmarkItems, UserBookmarkInfo>? = null,
    error: Throwable? = null
) : RepositoryResult<Pair<AddedBookmarkItems, UserBookmarkInfo>>(success, bookmark, error)
