package com.jalnelia.mangolingo.repositories

/**
 * info is not forwarded; the base always gets result = null with the given success and error.
 */
class UserProblemUpdateResult(
    success: Boolean = false,
    info: UserProblemInfo? = null,
    error: Throwable? = null
) : RepositoryResult<UserProblemInfo>(
    success, result = null, error
)
