/*
 * Chooses the first problem to show and publishes it through publishProblem, which reads
 * problemIndex. When there are no problems, it posts a LessonLoadException failure to
 * currentProblemLiveData instead.
 */
package app.problem2

import app.lesson3.LessonLoadException

suspend fun ProblemViewModel.startProblem(startIndex: Int) {
    // Must come before coerceIn, which throws when problems.lastIndex is -1.
    if (problems.isEmpty()) {
        currentProblemLiveData.postValue(
            Result.failure(
                LessonLoadException()
            )
        )
        return
    }

    val totalProblems = problems.size
    // Clamps the requested index into range: with five problems, -3 starts at 0 and 9 starts at 4.
    val startProblem = startIndex.coerceIn(0, problems.lastIndex)
    problemIndex = startProblem
    val lastProblemIndex = problems.lastIndex
    val retryProblemCount = lessonInfo?.retakeProblems?.size ?: 0
    if (totalProblems == 0) {
        currentProblemLiveData.postValue(Result.failure(LessonLoadException()))
        return
    } else if (lastProblemIndex < startProblem) {
        if (lessonInfo?.retakeProblems.isNullOrEmpty()) {
            problemIndex = 0
        } else if (retryProblemCount <= lessonInfo?.retakeStartIndex ?: 0) {
            problemIndex = 0
        }
        if (!lessonInfo?.retakeProblems.isNullOrEmpty()) {
            if (retryProblemCount <= lessonInfo?.retakeStartIndex ?: 0) {
                problemIndex = (lessonInfo?.retakeStartIndex ?: -1).let {
                    when (it) {
                        retryProblemCount -> it - 1
                        in 0..Int.MAX_VALUE -> it
                        else -> -1
                    }
                }
            }
        }
    }
    publishProblem()
}
