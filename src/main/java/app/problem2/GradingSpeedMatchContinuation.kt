package app.problem2

import app.support.AppHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

suspend fun ProblemViewModel.gradingSpeedMatch(correct: Boolean) {
    // The timer is stopped first, so no further ticks arrive once this answer is graded.
    this.countDownTimer?.cancel()
    this.countDownTimer = null
    val result = currentProblemLiveData.value ?: return
    val info = AppHelpers.getProblemInfo(result) ?: return
    info.apply {
        this.correct = correct
        this.score = if (correct) 100 else 0
    }
    this.updateCorrectCount()
    // 결과 내기
    val p = ProblemInfoStatus(
        problemState = ProblemState.PROBLEM_DONE,
        isRetry = AppHelpers.isRetry(result),
        isRestart = AppHelpers.isRestart(result)
    )
    // A fresh status carries over the retry and restart flags from the previous result.
    currentProblemLiveData.value = Result.success(Pair(info, p))
    this.completeProblem(problemInfo = info)
    // Graded at once (no submit): kept in the problem cache as submit() does; its popup's Continue moves on.
    saveProceedingLesson(info)
}
