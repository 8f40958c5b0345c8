/*
 * Wraps a BookmarkDetail in RepositoryResult, defaulting to a failed result with no detail.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.BookmarkDetail

class BookmarkDetailResult(
    success: Boolean = false,
    detailView: BookmarkDetail? = null,
    error: Throwable? = null
) : RepositoryResult<BookmarkDetail>(success, detailView, error)
