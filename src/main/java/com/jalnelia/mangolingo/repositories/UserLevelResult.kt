/*
 * Wraps a UserLevel lookup outcome as a RepositoryResult for the level repository.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserLevel

class UserLevelResult(success : Boolean = false, level: UserLevel? = null, error : Throwable? = null)
    : RepositoryResult<UserLevel>(success, level, error)
