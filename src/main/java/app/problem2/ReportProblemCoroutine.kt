package app.problem2

import app.util.delayIf
import app.util.isNetworkError

internal suspend fun ProblemViewModel.reportProblem(problemId: Int, reportReason: Int) {
    var isNetworkError: Boolean
    do {
        // Other failures end the loop without a retry.
        isNetworkError = lessonRepository.updateLessonStatus(problemId, reportReason).isNetworkError()
        delayIf(isNetworkError, 1000)
    } while (isNetworkError)
}
