/*
 * Holds a bookmark request outcome: a success flag, the UserBookmarkInfo on success, or the
 * Throwable on failure.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserBookmarkInfo

class UserBookmarkInfoResult(
    success: Boolean = false,
    info: UserBookmarkInfo? = null,
    error: Throwable? = null
) : RepositoryResult<UserBookmarkInfo>(
    success = success,
    result = info,
    throwable = error
)
