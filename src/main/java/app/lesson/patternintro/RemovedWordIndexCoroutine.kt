/*
 * Undoes one placed word. The sentence slot it filled goes back to a padded, masked blank, and the
 * word-box entry at the given index becomes visible again.
 */
package app.lesson.patternintro

import android.view.View
import android.widget.TextView
import com.jalnelia.mangolingo.R

class RemovedWordIndexCoroutine(
    private val fragment: PatternIntroUnscrambleFragment,
    private val indexPair: Pair<Int, Int>
) {
    suspend fun run() {
        val problem = fragment.problemViewModel.filledSlots.value ?: return

        // The first value is a position within filledSlots, not a view index. keyAt turns it into
        // the sentence child index; for example, position 0 of keys {3, 7} gives child 3.
        val (sentenceIndex, wordIndex) = indexPair

        if (sentenceIndex !in 0 until problem.size()) {
            return
        }

        // 원래 단어가 위치하고 있던 문장 내에서의 인덱스를 구한다.
        val index = problem.keyAt(sentenceIndex)

        with(fragment) {
            // 문장의 원래 단어 위치에 단어들 갭 표시
            with(binding.sentence.getChildAt(index)) { if (this is TextView) this else null }?.apply {
                val margin = resources.getDimensionPixelSize(R.dimen.base_margin_1)
                // Horizontal padding is the full base margin and vertical padding is half of it.
                setPadding(margin, margin / 2, margin, margin / 2)
                bindWordState(this, maskText, true, false)
            }

            // 단어 박스에서 해당 단어를 다시 보이게 한다.
            with(binding.wordBox.getChildAt(wordIndex)) { if (this is TextView) this else null }?.apply {
                visibility = View.VISIBLE
                bindWordText(this)
            }
        }
    }
}
