package app.problem2

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

internal suspend fun ProblemViewModel.requestHint() {
    // The flag is cleared first, so a repeated call does nothing until another request is made.
    if (hintRequested.value != true) return
    hintRequested.value = false
    // An out-of-range problemIndex is swallowed here.
    runCatching {
        currentProblemLiveData.value
            ?.getProblemInfo()
            ?.isHintUsed = true
        (problems[problemIndex] as? ProblemInfo)?.isHintUsed = true
    }
}
