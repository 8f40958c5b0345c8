/*
 * After a video-speak problem is done, rebuilds the sentence text and draws a filled, outlined box
 * over each in-range word that scored below 100.
 */
package app.injection

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import span.OutlinedBoxSpan

internal class VideoSpeakProblemDoneUpdater(
    private val fragment: VideoSpeakFragment
) {
    suspend operator fun invoke() {
        // Stops when the view model, its score list or the list contents are missing or empty.
        val wordScores = fragment.problemViewModel?.wordScoresLiveData?.value?.takeIf { !it.isNullOrEmpty() } ?: return

        val complete = fragment.resources.getColor(R.color.problem_wrong_answer_popup, null)
        // Built from the plain string, so the new spannable carries none of the old text's spans.
        val prompt = SpannableStringBuilder(fragment.binding.sentenceText.text.toString()).apply {
            wordScores.forEach {
                // Skips a score whose range ends outside the text; for example, in a 10-character
                // sentence a range ending at 10 is ignored.
                if (it.position.last in 0..<length) {
                    getSpans(it.position.start, it.position.last, ForegroundColorSpan::class.java)?.let {
                        removeSpan(it)
                    }

                    // Scores of 100 or more get no box.
                    if (it.score < 100) {
                        setSpan(
                            OutlinedBoxSpan(
                                fillColor = complete,
                                textColor = Color.WHITE
                            ),
                            it.position.start,
                            it.position.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        fragment.binding.sentenceText.text = prompt
    }
}
