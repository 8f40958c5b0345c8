/*
 * Always constructed as a failed RepositoryResult with no value and no throwable.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.PopularTopicListInfo

class PopularTopicListResult : RepositoryResult<PopularTopicListInfo>(false, null, null)
