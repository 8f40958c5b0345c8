package app.problem2

/**
 * Skips the current problem.
 */
internal suspend fun ProblemViewModel.skipProblem(skipAll: Boolean) {
    // Outside retake mode, nothing is reset or posted.
    if (isRetake.not()) {
        return
    }

    // reset the current problem's result before handing it to the cache repository
    currentProblemLiveData.value?.getProblemInfo()?.also { problemInfo ->
        problemInfo.correct = null
        // The result is cleared so the cached copy records the problem as unanswered.
        problemInfo.score = 0
        problemCacheRepository.followUp(
            lessonType = lessonType,
            retakeLesson = isRetakeLesson,
            problemInfo = problemInfo,
            problemIndex = problemIndex,
            tableId = lessonId,
            lessonLevel = lessonLevel,
            cardPack = obveRioType.value
        )
    }

    // This runs after the cache update and before the all-answered check.
    postSkipProblem()
    checkAllAnswered()
}
