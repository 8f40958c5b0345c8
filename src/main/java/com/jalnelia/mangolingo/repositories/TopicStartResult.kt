/*
 * Wraps the outcome of starting a topic: a success flag, the start info, or the error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.TopicStartInfo

class TopicStartResult(
    success: Boolean = false,
    info: TopicStartInfo? = null,
    error: Throwable? = null
) : RepositoryResult<TopicStartInfo>(
    success = success,
    result = info,
    throwable = error
)
