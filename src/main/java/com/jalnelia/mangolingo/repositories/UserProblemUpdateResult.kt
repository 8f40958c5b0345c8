package com.jalnelia.mangolingo.repositories

/**
 * info is forwarded to the base as result, along with the given success and error.
 */
class UserProblemUpdateResult(
    success: Boolean = false,
    info: UserProblemInfo? = null,
    error: Throwable? = null
) : RepositoryResult<UserProblemInfo>(
    success, result = info, error
)
