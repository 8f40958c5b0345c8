/*
 * Plays or shows the answer sentence. When countHint is false it spends one hint and stops if none
 * remain; then a problem with audio starts playback once, and any other problem publishes the
 * answer text.
 */
package app.problem2

import app.ui.effects.Phase
import app.support.AppHelpers
import unnamed.hasAudio

fun ProblemViewModel.playAnswerSentence(countHint:Boolean) {
    if (isSentenceStarted) return
    val problem = currentProblemLiveData.value ?: return
    val info = AppHelpers.getProblemInfo(problem) ?: return
    if (!countHint) {
        val hintCount = hintCountLiveData.value ?: 0
        if (hintCount > 0) {
            hintCountLiveData.value = hintCount - 1
        } else {
            return
        }
    }
    if (info.hasAudio()) {
        isSentenceStarted = true
        sentenceStartLiveData.value = true
        phaseLiveData.value = Phase.START
    } else {
        info.answerSentence()?.let { answerSentenceLiveData.value = it }
    }
}
