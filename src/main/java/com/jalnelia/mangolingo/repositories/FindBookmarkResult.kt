/*
 * Result wrapper for a single Bookmark; its defaults describe a failure with no data.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.Bookmark

class FindBookmarkResult(
    success: Boolean = false,
    bookmark: Bookmark? = null,
    error: Throwable? = null
) : RepositoryResult<Bookmark>(success, bookmark, error)
