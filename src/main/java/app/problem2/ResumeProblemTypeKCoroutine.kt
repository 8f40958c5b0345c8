package app.problem2

internal suspend fun ProblemViewModel.resumeProblemTypeK() {
    currentProblemLiveData.value?.let { dpi ->
        val status = dpi.getOrNull()?.second
        // The status changes in place, so the value is published again afterwards.
        status?.problemState = ProblemState.PROBLEM_RESUMED
        dpi.updateProblemLiveData(currentProblemLiveData)
    }
}
