/*
 * Hides one word in the scrambled choice box and writes its text into an answer slot. The input
 * triple is (choice-box index, index passed through hiddenFlags.k to find the answer slot, text).
 */
package app.injection

import android.view.View
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import app.problem2.k

internal fun updateWordBoxWordIndex(
    scrambleFixedLayoutFragment: ScrambleFixedLayoutFragment,
    wordUpdate: Triple<Int, Int, String>,
) {
    // Nothing changes until the view model and its hidden flags are loaded. A wordIndex outside
    // the choice box's children is ignored as well.
    val hiddenFlags = scrambleFixedLayoutFragment.problemViewModel?.hiddenFlagsLive?.value
        ?: return
    val (wordIndex, wordBoxIndex, text) = wordUpdate
    // 단어 박스의 단어 숨기기
    if (wordIndex in 0 until scrambleFixedLayoutFragment.binding.choiceBox.childCount) {
        // 단어 박스의 단어 숨기기
        val word = scrambleFixedLayoutFragment.binding.choiceBox.getChildAt(wordIndex) as TextView
        word.apply {
            visibility = View.GONE
            alpha = 0.1f
            isClickable = false
        }

        // 정답 레이아웃의 단어 업데이트
        val hiddenFlagIndex = hiddenFlags.k(wordBoxIndex)
        (scrambleFixedLayoutFragment.binding.answerBox.getChildAt(hiddenFlagIndex) as TextView)
            .run {
                scrambleFixedLayoutFragment.applyWordText(this, text, false)
            }
    }
}
