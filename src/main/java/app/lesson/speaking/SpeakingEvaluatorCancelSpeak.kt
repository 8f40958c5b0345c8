/*
 * Posts CANCEL to the evaluator's speech state; postValue lets this run from any thread.
 */
package app.lesson.speaking

import app.model.SpeechState

class SpeakingEvaluatorCancelSpeak(val evaluator: SpeakingEvaluator) {
    fun run() {
        evaluator.state.postValue(SpeechState.CANCEL)
    }
}
