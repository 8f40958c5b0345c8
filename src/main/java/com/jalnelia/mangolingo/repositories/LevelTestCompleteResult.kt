/*
 * Passes a success flag, an optional UserLevel and UserHomeCard pair and an optional throwable to
 * RepositoryResult; the defaults describe failure.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.UserHomeCard
import com.jalnelia.mangolingo.db.UserLevel

class LevelTestCompleteResult(success: Boolean = false, result: Pair<UserLevel, UserHomeCard>? = null, throwable: Throwable? = null) : RepositoryResult<Pair<UserLevel, UserHomeCard>>(
        success,
        result,
        throwable)
