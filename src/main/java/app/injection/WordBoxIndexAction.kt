/*
 * Moves a word from the word bank to the answer row. The bank word at wordOffset is hidden and
 * made unclickable. The answer slot that findPosition maps from answerOffset is bound to the
 * word's text without animation.
 */
package app.injection

import app.problem2.findPosition
import android.widget.TextView
import androidx.core.view.isVisible
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment

suspend fun WordBoxIndexAction(
	fragment: WordScrambleSingleTrialsFragment,
	wordIndexInfo: Triple<Int, Int, String>
) {
	val problemViewModel = fragment.problemViewModel ?: return
	val currentIndexInfo = problemViewModel.wordIndexLiveData?.value ?: return

	val (wordOffset, answerOffset, value) = wordIndexInfo
	val wordBank = fragment.binding.wordBank

	// Out-of-range bank offsets are ignored, so getChildAt below returns a real child.
	if (wordOffset !in 0 until wordBank.childCount) return

	val wordBankWordView = wordBank.getChildAt(wordOffset) as TextView
	wordBankWordView.isVisible = false
	wordBankWordView.alpha = .1f
	wordBankWordView.isClickable = false

	val wordIndex = currentIndexInfo.findPosition(answerOffset)
	val answerWordView = fragment.binding.answerRow.getChildAt(wordIndex)
	fragment.bindWordStateDefault(answerWordView as TextView, value, animate = false)
}
