/*
 * Grades an answer string against the problem's answer word, ignoring case, and republishes the
 * current problem as ANSWER_DETERMINED with a score of 100 or 0. It returns without changes if any
 * piece is missing: no problems, an index out of range, no current value, no problem info, or a
 * null or empty answer word.
 */
package app.problem2

import app.lesson3.updateLiveData
import app.support.AppHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

internal suspend fun ProblemViewModel.answerPatternPracticeJob(answer: String) {
    if (problems.isEmpty()) return
    val problemSize: Int = problems.size
    if (problemIndex !in 0..<problemSize) return
    val currentProblemLiveData: Result<Pair<ProblemInfo, ProblemInfoStatus>> =
        currentProblemLiveData.value ?: return
    val problemInfo: ProblemInfo =
        AppHelpers.getProblemInfo(currentProblemLiveData) ?: return
    val correctWord: String = problemInfo.answerWord() ?: return
    if (correctWord.isEmpty()) return

    problemInfo.correct = answer.equals(correctWord, ignoreCase = true)
    problemInfo.score = if (problemInfo.correct == true) 100 else 0
    currentProblemLiveData.getOrNull()?.second?.problemState = ProblemState.ANSWER_DETERMINED
    updateLiveData(currentProblemLiveData, this.currentProblemLiveData)
}
