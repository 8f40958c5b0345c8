/*
 * Passes a success flag, an optional LevelTestInfo and an optional throwable to RepositoryResult,
 * defaulting to failure.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.LevelTestInfo

class LevelTestResult(success: Boolean = false, info: LevelTestInfo? = null,throwable: Throwable? = null) : RepositoryResult<LevelTestInfo>(
        success,
        info,
        throwable)
