/*
 * Carries a topic item result through RepositoryResult, and adds a mutable index, a progress value
 * and a problem state, which default to 0, 0f and NONE.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.TopicItemInfo
import com.jalnelia.mangolingo.ui.study.problem.ProblemState

class DraleDorResult(
    success: Boolean = false,
    info: TopicItemInfo? = null,
    error: Throwable? = null,
    var index: Int = 0,
    var progress: Float = 0f,
    var problemState: ProblemState = ProblemState.NONE
) : RepositoryResult<TopicItemInfo>(success, info, error)
