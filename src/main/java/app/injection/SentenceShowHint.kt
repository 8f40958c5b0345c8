/*
 * Draws a filled, rounded outline box around every word of the current answer sentence and puts
 * the result into the sentence text view. It returns silently if any view model, live data value,
 * problem info or answer is missing, or if the problem is done. The index pair supplies the stroke
 * value and the base fill colour.
 */
package app.injection

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.graphics.ColorUtils
import app.problem2.ProblemState
import app.support.getProblemInfo
import app.support.getProblemState
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import kotlin.math.ceil
import span.OutlinedBoxSpan

fun sentenceShowHint(fragment: SentenceListenAndSpeakFragment) {
    val viewModel = fragment.viewModel ?: return
    val livedata = viewModel.currentProblemLiveData ?: return

    val pairResult = livedata.value ?: return

    val problemState = pairResult.getProblemState()
    if (problemState == ProblemState.PROBLEM_DONE) return

    val problemInfo = pairResult.getProblemInfo() ?: return
    val answer = problemInfo.answerSentence() ?: return

    val currentViewModel = fragment.viewModel ?: return
    val indexPairLiveData = currentViewModel.indexPairLiveData ?: return
    val pairStatus = indexPairLiveData.value ?: return
    val templateIndex = pairStatus.first
    val color = pairStatus.second

    val spannable = SpannableStringBuilder(answer)
    // For 7 words, boxAmount below is ceil(1.4) = 2, so two words get the highlight.
    val words = answer.split(" ")
    // the first 20% of the words (at least one) get the highlighted outline
    val boxAmount = ceil(words.size * 20.0 / 100.0).let { if (it < 1) 1.0 else it }.toInt()

    var lastIndex = 0
    words.forEachIndexed { index, it ->
        val start = answer.indexOf(it, lastIndex)
        val endIndex = start + it.length
        val highlight = index < boxAmount
        // Words after the first boxAmount still get a box, but with a stroke value of 0.
        val stroke = if (highlight) templateIndex else 0
        // Every box gets the same fill, which is the colour blended 10% toward opaque black.
        val fill = ColorUtils.blendARGB(
            color,
            0xFF000000.toInt(),
            0.10f
        )
        spannable.setSpan(
            OutlinedBoxSpan(
                textColor = stroke,
                fillColor = fill,
                cornerRadius = 15f,
                rounded = true,
                verticalOffset = 20f
            ), start, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        lastIndex = endIndex
    }

    fragment.binding.sentenceText.text = spannable
}
