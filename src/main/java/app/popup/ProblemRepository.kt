package app.popup

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job

/**
 * Both calls start work and return its Job, and result defaults to null.
 */
interface ProblemRepository {

    fun fetchProblems(
        result: Result<Pair<ProblemInfo, ProblemInfoStatus>>? = null
    ): Job

    fun fetchProblemStatuses(
        result: Result<Pair<ProblemInfo, ProblemInfoStatus>>? = null
    ): Job
}
