/*
 * Replaces a valid sentence result with an invalid one of score -1, and leaves an absent or
 * already invalid result untouched.
 */
package app.lesson.speaking

class SpeakingEvaluatorEmptyTts(val evaluator: SpeakingEvaluator) {

    fun run() {
        val currentEvaluationResult = evaluator.sentenceResult.value

        if (currentEvaluationResult?.isValid() == true) {
            evaluator.sentenceResult.postValue(SpeakingEvaluator.EvaluationResult(score = -1))
        }
    }
}
