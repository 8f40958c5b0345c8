/*
 * Wraps a single ActiveTimeInfo in RepositoryResult; with no arguments it defaults to a failed,
 * empty result.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.ActiveTimeInfo

class ActiveTimeResult(
    success: Boolean = false,
    actives: ActiveTimeInfo? = null,
    error: Throwable? = null
) : RepositoryResult<ActiveTimeInfo>(success, actives, error)
