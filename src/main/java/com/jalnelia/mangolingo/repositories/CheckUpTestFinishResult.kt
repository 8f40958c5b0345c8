/*
 * Carries a UserLevel paired with a UserHomeCard through RepositoryResult; the defaults give an
 * unsuccessful result with no value or error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserHomeCard
import com.jalnelia.mangolingo.db.UserLevel

class CheckUpTestFinishResult(
    success: Boolean = false,
    result: Pair<UserLevel, UserHomeCard>? = null,
    throwable: Throwable? = null
) : RepositoryResult<Pair<UserLevel, UserHomeCard>>(success, result, throwable)
