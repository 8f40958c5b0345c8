package app.problem2

import app.support.AppHelpers
import app.util.isSameWord

fun ProblemViewModel.answerYesNo(isYes: Boolean) {
    if (problems.isEmpty()) return
    val maxSize = problems.size
    // Guards against a stale index after the problem list changes.
    if (problemIndex < 0 || problemIndex >= maxSize) return
    val problem = currentProblemLiveData.value ?: return
    val problemInfo = AppHelpers.getProblemInfo(problem) ?: return
    val question = problemInfo.problemWord() ?: return
    val answer = problemInfo.answerWord() ?: return
    if (question.isEmpty() || answer.isEmpty()) return
    // Correct when the choice matches whether the words are the same; for example, different words
    // plus "No" is correct.
    problemInfo.correct = isSameWord(question, answer) == isYes
    problemInfo.score = if (problemInfo.correct == true) 100 else 0
    if (problemInfo.correct != true) decreaseHeart()
    // The run of right answers (a training game's combo mission, the result's longest run) counts it, as the other graders do.
    updateCorrectCount()
    problem.getOrNull()?.second?.problemState = ProblemState.ANSWER_DETERMINED
    currentProblemLiveData.publish(problem)
}
