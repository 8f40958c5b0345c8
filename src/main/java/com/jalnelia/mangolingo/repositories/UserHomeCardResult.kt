/*
 * A result carrying a success flag, an optional UserHomeCard and an optional error, each
 * defaulting to false or null.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserHomeCard

class UserHomeCardResult(
    success: Boolean = false,
    card: UserHomeCard? = null,
    flag: Boolean = false,
    error: Throwable? = null
) : RepositoryResult<UserHomeCard>(success = success, result = card, error = error)
