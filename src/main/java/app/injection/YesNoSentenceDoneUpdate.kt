/*
 * Shows the finished sentence of a yes/no problem and locks its choices. If the sentence, problem
 * word or answer word is missing, it returns before anything changes, so the choices stay
 * clickable. Otherwise every child of the choice box stops taking clicks. The sentence is then
 * either shown as is with a 16 dp leading margin, or rewritten with the answer word and passed to
 * formatSentence.
 */
package app.injection

import android.text.SpannableString
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment
import util.applyLeadingMargin
import app.util.getSixteenDpPx

internal object YesNoSentenceDoneUpdate {
    suspend fun invokeSuspend(
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?,
        fragment: YesNoSentenceFragment
    ) {
        problemResult?.let {
            val problemInfo = app.support.AppHelpers.getProblemInfo(it) ?: return

            val sentence = problemInfo.problemSentence() ?: return
            val problemWord = problemInfo.problemWord() ?: return
            val answerWord = problemInfo.answerWord() ?: return

            // The choices can no longer be picked once the problem is done.
            val binding = fragment.binding
            binding.choiceBox.children.forEach { child ->
                child.isClickable = false
            }

            // The equality test is case-sensitive, while the replacement below ignores case.
            if (problemWord == answerWord) {
                val spannable = SpannableString(sentence)
                applyLeadingMargin(spannable, getSixteenDpPx(fragment.resources))
                fragment.binding.sentence.text = spannable
            } else {
                // For example, "He is Tall" with problem word "tall" and answer word "short"
                // becomes "He is short".
                val translatedSentence =
                    sentence.replace(problemWord, answerWord, true)
                fragment.binding.sentence.text =
                    YesNoSentenceFragment.formatSentence(fragment, translatedSentence, answerWord)
            }
        }
    }
}
