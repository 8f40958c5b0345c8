/*
 * Fills in a choice-word problem's sentence and translation when the problem starts. It takes the
 * problem info from the result and the first value of the view model's text color, and returns
 * without touching the views if either is missing. Both text views get that color. The problem
 * word is then located in the sentence and, if found, swapped for a boxed blank, and the sentence
 * gets a 16 dp leading margin in either case. The translation is shown only when three language
 * checks pass.
 */
package app.injection

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceWordFragment
import unnamed.isLanguageSupported
import app.problem2.getLanguage
import app.problem2.textColorLiveData
import span.OutlinedBoxSpan
import util2.applyLeadingMarginToBuilder
import app.util.findPhraseRange
import app.util.getSixteenDpPx

internal object ChoiceWordStartedUpdate {
    suspend fun invokeSuspend(
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?,
        fragment: ChoiceWordFragment
    ) {
        problemResult?.let {
            val problemInfo = app.support.AppHelpers.getProblemInfo(it) ?: return
            val textColor = fragment.problemViewModel?.textColorLiveData?.value?.first ?: return
            fragment.binding.sentence.setTextColor(textColor)
            fragment.binding.translation.setTextColor(textColor)

            // Missing sentence or word fall back to empty strings, so the method still goes on to
            // render.
            val sentence = problemInfo.problemSentence() ?: ""
            val problemWord = problemInfo.problemWord() ?: ""

            val idx = findPhraseRange(sentence, problemWord, 0)
            // When either end of the range is negative, the sentence is shown unchanged in the
            // else branch.
            if (idx.first >= 0 && idx.last >= 0) {
                // The problem word is replaced by a five-character blank inside a box.
                val spannable = SpannableStringBuilder(sentence)
                spannable.replace(
                    idx.first,
                    idx.last,
                    "_".repeat(5)
                )
                applyLeadingMarginToBuilder(spannable, getSixteenDpPx(fragment.resources))
                // The box spans exactly the five underscores from the start index, whatever the
                // word's length. For example, a word at 4 to 9 is replaced and then boxed over 4
                // to 9.
                spannable.setSpan(
                    OutlinedBoxSpan(fillColor = 0, strokeColor = textColor),
                    idx.first,
                    idx.first + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fragment.binding.sentence.text = spannable
            } else {
                val spannable = SpannableStringBuilder(sentence)
                applyLeadingMarginToBuilder(spannable, getSixteenDpPx(fragment.resources))
                fragment.binding.sentence.text = spannable
            }

            // With no view model, the lessonType check yields null rather than true, so the
            // translation is hidden.
            fragment.binding.translation.visibility =
                if (problemInfo.isLanguageSupported() && fragment.problemViewModel?.getLanguage() != "" &&
                    fragment.problemViewModel?.lessonType?.isSupportLanguage() == true
                ) View.VISIBLE else View.GONE
            // The text is set even when hidden, and a missing translation leaves it null.
            fragment.binding.translation.text =
                problemInfo.patternExampleInfo?.translatedPatternExample?.text
        }
    }
}
