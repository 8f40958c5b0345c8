/*
 * Passes a success flag, an optional LessonInfo and an optional throwable straight to
 * RepositoryResult, defaulting to failure.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.LessonInfo

class LessonResult(success: Boolean = false, info: LessonInfo? = null, throwable: Throwable? = null) : RepositoryResult<LessonInfo>(
        success,
        info,
        throwable)
