/*
 * Marks one word as placed: its chip in the word box is hidden, faded and made unclickable, and
 * the word is drawn in bold in the sentence. The method returns early when filledSlots has no
 * value or the word-box index is out of range.
 */
package app.lesson.patternintro

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

suspend fun PatternIntroUnscrambleFragment.updateWordIndex(wordIndex: Triple<Int, Int, String>) {
    val problem = problemViewModel.filledSlots.value ?: return
    val wordBoxIndex = wordIndex.first
    val sentenceIndex = wordIndex.second
    val word = wordIndex.third
    if (wordBoxIndex !in 0 until binding.wordBox.childCount) return
    val wordView = binding.wordBox.getChildAt(wordBoxIndex) as TextView
    wordView.visibility = View.GONE
    wordView.alpha = 0.1f
    wordView.isClickable = false

    // sentenceIndex is a position within filledSlots; keyAt turns it into the index of the
    // sentence child.
    val textViewIndex = problem.keyAt(sentenceIndex)
    val textView = binding.sentence.getChildAt(textViewIndex) as TextView
    textView.setTypeface(textView.typeface, Typeface.BOLD)
    bindWordState(textView, word, false, true)
}
