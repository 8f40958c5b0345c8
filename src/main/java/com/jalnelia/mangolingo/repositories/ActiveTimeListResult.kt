/*
 * RepositoryResult for ActiveTimeInfo lists, defaulting to failure with an empty list and no
 * error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.ActiveTimeInfo

class ActiveTimeListResult(
    isSuccess: Boolean = false,
    result: List<ActiveTimeInfo> = mutableListOf(),
    error: Throwable? = null
) : RepositoryResult<List<ActiveTimeInfo>>(isSuccess, result, error)
