package app.problem2

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

internal suspend fun ProblemViewModel.retry() {
    checkRetryState(value = true)
    currentProblemLiveData.value
        ?.getProblemInfo()
        ?.also {
            // Both the displayed problem and the list entry are flagged.
            it.isRetry = true
        }
    (problems.getOrNull(problemIndex) as? ProblemInfo)
        ?.also {
            it.isRetry = true
        }
}
