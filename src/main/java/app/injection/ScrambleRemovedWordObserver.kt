/*
 * Undoes one placed word on the scramble screen. The input pair holds a scramble-state position
 * and an answer slot. The word view at that position is animated back to blank text, and the
 * answer child at that slot is cleared.
 */
package app.injection

import app.injection.ProblemWordViews.WordViewDefaults.getBlankText
import app.problem2.toViewIndex
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import kotlinx.coroutines.CoroutineScope

class ScrambleRemovedWordObserver(
    private val fragment: ScrambleFlexibleLayoutFragment,
    private val removedWordIndex: Pair<Int, Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val problemInfo = fragment.viewModel?.scrambleStateLiveData?.value
        // Nothing happens while the scramble state LiveData holds no value.
        problemInfo?.let { state ->
            val (value, answerIndex) = removedWordIndex
            // The range includes state.size(), so a position equal to the size passes. toViewIndex
            // maps the position to a child index, and the safe casts skip any missing child or any
            // child that is not a TextView.
            if (value in 0..state.size()) {
                val viewIndex = state.toViewIndex(value)

                (fragment.binding.scrambleLayout.getChildAt(viewIndex) as? TextView)?.let { view ->
                    fragment.animateWord(view, getBlankText(), true, false)
                }
                (fragment.binding.answerLayout.getChildAt(answerIndex) as? TextView)?.let { answerChild ->
                    fragment.clearChildren(answerChild)
                }
            }
        }
    }
}
