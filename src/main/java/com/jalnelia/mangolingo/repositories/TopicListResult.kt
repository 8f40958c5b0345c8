/*
 * Specializes RepositoryResult for TopicListInfo; success defaults to false, and info and error
 * default to null.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.TopicListInfo

class TopicListResult(success: Boolean = false, info: TopicListInfo? = null, error: Throwable? = null) :
    RepositoryResult<TopicListInfo>(success, info, error)
