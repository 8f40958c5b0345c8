/*
 * Specializes RepositoryResult for a plain Int value, with false and null defaults.
 */
package com.jalnelia.mangolingo.repositories

class WelbeVelCheckResult(
    success: Boolean = false,
    value: Int? = null,
    error: Throwable? = null
) :
    RepositoryResult<Int>(
        success,
        value,
        error
    )
