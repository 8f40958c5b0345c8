/*
 * A result carrying a success flag, an optional UserHomeCardInfo and an optional error, defaulting
 * to failure with nothing set.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.UserHomeCardInfo

class UserHomeCardInfoResult(
    success: Boolean = false,
    info: UserHomeCardInfo? = null,
    error: Throwable? = null
) : RepositoryResult<UserHomeCardInfo>(
    success = success,
    result = info,
    error = error
)
