/*
 * Wraps the outcome of a problem detail request as a RepositoryResult of ProblemInfo.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.ProblemInfo

class UserProblemDetailResult (success : Boolean = false, info: ProblemInfo? = null, error : Throwable? = null)
    : RepositoryResult<ProblemInfo>(success, info, error)
