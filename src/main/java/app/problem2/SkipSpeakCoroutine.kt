/*
 * Moves the current position forward past problems that are already answered or are not
 * ProblemInfo. Each unanswered listening problem it passes goes to saveProceedingLesson and the
 * score calculator. It then publishes the first unanswered problem of another type.
 */
package app.problem2

import app.lesson3.postResult
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

suspend fun ProblemViewModel.skipSpeakProblem() {
    var indexEnd = problemIndex
    while (indexEnd in problems.indices) {
        val problem = problems[indexEnd] as? ProblemInfo
        if (problem == null || problem.correct != null) {
            indexEnd++
            continue
        }
        // Stop at the first unanswered problem that is not skippable
        if (!problem.isListeningType()) {
            break
        }
        saveProceedingLesson(problem)
        problemScoreCalculator.updateCompletedLessonPart(
            lessonType,
            lessonId,
            lessonLevel,
            problem
        )
        indexEnd++
    }
    // Reached when the walk runs off the end: problemIndex stays unchanged, and a failure is
    // posted instead of a problem.
    if (indexEnd !in problems.indices) {
        postResult(
            Result.failure(ProblemLoadException()),
            currentProblemLiveData
        )
        return
    }

    problemIndex = indexEnd
    checkWrongAnswerCard()
    publishProblem()
}
