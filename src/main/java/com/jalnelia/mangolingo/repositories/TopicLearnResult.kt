/*
 * Specializes RepositoryResult for TopicLearnInfo and passes success, info and error straight
 * through.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.TopicLearnInfo

class TopicLearnResult(
    success: Boolean = false,
    info: TopicLearnInfo? = null,
    error: Throwable? = null
) :
    RepositoryResult<TopicLearnInfo>(success, info, error)
