/*
 * Colours the letters of the spelling bee destination row against the problem word. Each child is
 * made non-clickable. A TextView child gets a rounded background and, when its index lies inside
 * the word, a text colour. That colour is the second colour of the view model's pair when the
 * child's first character matches the word's letter at that index, and the wrong-answer popup
 * colour otherwise.
 */
package app.injection

import app.support.AppHelpers.getProblemInfo
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment

class SpellingBeeColorUpdate(
    private val fragment: SpellingBeeDestinationFragment,
    private val problemState: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    operator fun invoke() {
        val linearLayout = fragment.binding
        for ((index, view) in linearLayout.destinationLetterLayout.children.withIndex()) {
            // Clickability is turned off before the null checks, so every child ends up
            // non-clickable even when the state, word or colours are missing.
            view.isClickable = false

            // A missing state, word or colour skips only this letter; later letters are still
            // handled.
            problemState ?: continue
            with(problemState) {
                val word = getProblemInfo(this)?.problemWord() ?: return@with

                val boxColor = fragment.resources.getColor(R.color.problem_wrong_answer_popup, null)
                val textColor = fragment.viewModel
                    ?.colorsLiveData?.value
                    .let { it as? Pair<Int, Int> }
                    ?.second ?: return@with

                (view as? TextView)?.let { letterTextView ->
                    letterTextView.setBackgroundResource(R.drawable.background_rect_radius_4dp)
                    // Letters past the end of the word get the background but keep their text
                    // colour. For the word "cat" and letters c, o, t, indices 0 and 2 take the
                    // match colour and index 1 takes the wrong-answer colour.
                    if (index in word.indices) {
                        val isSame = word[index] == letterTextView.text[0]
                        val backgroundColor = if (isSame) textColor else boxColor
                        letterTextView.setTextColor(backgroundColor)
                    }
                }
            }
        }
    }
}
