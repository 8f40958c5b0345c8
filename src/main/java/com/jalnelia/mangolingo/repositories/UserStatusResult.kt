/*
 * Narrows RepositoryResult to UserStatus, and with no arguments it gives an unsuccessful, empty
 * result.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.UserStatus

class UserStatusResult(
        success: Boolean = false,
        status: UserStatus ?= null,
        error: Throwable ?= null
) : RepositoryResult<UserStatus>(success, status, error)
