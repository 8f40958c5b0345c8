package app.popup

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job

/**
 * Both calls start work for the given problem result and return its Job.
 */
interface ProblemRepository {

    fun fetchProblems(
        result: Result<Pair<ProblemInfo, ProblemInfoStatus>>
    ): Job

    fun fetchProblemStatuses(
        result: Result<Pair<ProblemInfo, ProblemInfoStatus>>
    ): Job
}
