/*
 * Moves one scrambled word from the word box into the answer box. The word at leftIndex is hidden,
 * faded and made unclickable. The answer-box child at the slot that state.k computes from
 * rightIndex is bound to wordId. Nothing changes if there is no scramble state or leftIndex is out
 * of range.
 */
package app.injection

import app.problem2.k
import android.view.View
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment

internal object ScrambleWordIndexUpdate {
    suspend fun invokeSuspend(
        fragment: ScrambleFlexibleLayoutFragment,
        trial: Triple<Int, Int, String>
    ) {
        val state =
            fragment.problemViewModel?.scrambleStateLiveData?.value ?: return

        val (leftIndex, rightIndex, wordId) = trial

        // The range check keeps getChildAt from returning null before the cast.
        if (leftIndex !in 0..<fragment.binding.wordBox.childCount) return
        val view = fragment.binding.wordBox.getChildAt(leftIndex) as TextView
        view.apply {
            visibility = View.GONE
            alpha = 0.1f
            isClickable = false
        }

        val boxIdx = state.k(rightIndex)
        val tv = fragment.binding.answerBox.getChildAt(boxIdx) as TextView
        fragment.bindWordState(tv, wordId, false)
    }
}
