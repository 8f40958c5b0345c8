/*
 * Checks a chosen option against the problem's answer sentence, ignoring case, and republishes the
 * current problem as ANSWER_DETERMINED_K. A problem already in PROBLEM_DONE is left unchanged.
 */
package app.problem2

import app.lesson3.updateLiveData
import app.support.AppHelpers

internal suspend fun ProblemViewModel.answerChoiceOptionJob(option: String) {
    val currentLiveData =
        currentProblemLiveData.value ?: return
    if (AppHelpers.getProblemState(currentLiveData) == ProblemState.PROBLEM_DONE) return
    currentLiveData.getOrNull()?.second?.problemState = ProblemState.ANSWER_DETERMINED_K
    // A null problem info throws here.
    AppHelpers.getProblemInfo(currentLiveData)!!.correct =
        option.equals(AppHelpers.getProblemInfo(currentLiveData)!!.answerSentence(), ignoreCase = true)
    updateLiveData(currentLiveData, currentProblemLiveData)
}
