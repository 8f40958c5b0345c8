/*
 * Fixes RepositoryResult to a CorrectnessInfo list; by default it is unsuccessful, empty and
 * without an error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.CorrectnessInfo

class CorrectnessResult(
    isSuccess: Boolean = false,
    result: List<CorrectnessInfo> = ArrayList(),
    e: Throwable? = null
) : RepositoryResult<List<CorrectnessInfo>>(isSuccess, result, e)
