/*
 * Marks the speaking state cancelled without touching the current problem.
 */
package app.problem2

import app.model.SpeechState

fun ProblemViewModel.cancelSpeak() {
    speakingStateLiveData.value = SpeechState.CANCEL
}
