/*
 * Holds the LiveData a speaking exercise publishes: sentence and TTS evaluation results, speech
 * state and candidate strings. The SpeakingEvaluator* classes post into these fields, and
 * EvaluationResult is the value type.
 */
package app.lesson.speaking

import androidx.lifecycle.MutableLiveData
import app.model.SpeechState
import kotlinx.coroutines.CoroutineScope

class SpeakingEvaluator(val scope: CoroutineScope) {
    val sentenceResult = MutableLiveData<EvaluationResult>()
    val state = MutableLiveData<SpeechState>()
    val ttsResult = MutableLiveData<EvaluationResult>()
    val candidates = MutableLiveData<ArrayList<String>>()

    class EvaluationResult(
        val score: Int,
        val text: CharSequence? = null,
        val hint: CharSequence? = null
    ) {

        // A result is valid only with a non-negative score and non-blank text, so score -1 with no
        // text counts as invalid.
        fun isValid(): Boolean {
            return score >= 0 && !text.isNullOrBlank()
        }

        // hint는 비교에 포함하지 않음
        override fun equals(other: Any?): Boolean {
            if (other !is EvaluationResult) return false
            return this.score == other.score && this.text == other.text
        }

        override fun hashCode(): Int {
            // The score and text hashes are summed, leaving hint out to match equals, so results
            // differing only in hint hash alike.
            return this.score.hashCode() +
                    (this.text?.hashCode() ?: 0)
        }
    }
}
