/*
 * Redraws two word views in the scramble fragment. The first is the sentence-box word whose word
 * position is indexPair.first, mapped to a child index. The second is the word-box view at index
 * indexPair.second. The method returns early if there is no view model, no word positions, or if
 * the first index is out of range.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment
import app.problem2.ProblemViewModel
import app.problem2.childIndexAt
import app.problem2.maxIndex

internal class RemovedWordHighlightCoroutine(
    private val fragment: VideoScrambleMultipleTrialsFragment,
    private val indexPair: Pair<Int, Int>
) {
    operator fun invoke() {
        val viewModel: ProblemViewModel = fragment.problemViewModel ?: return
        val v = viewModel.wordPositions?.value ?: return

        // Only the first index is range-checked. For the second, getChildAt returns null on a bad
        // index, and the safe cast then skips it.
        if (indexPair.first !in 0..v.maxIndex()) return

        // The first value is a word position, not a child index, so childIndexAt converts it
        // before it is passed to getChildAt.
        val removedWordIndex = indexPair.first.let { v.childIndexAt(it) }
        val removedWordView = fragment.binding.sentenceBox.getChildAt(removedWordIndex) as? TextView
        removedWordView?.let { textView ->
            fragment.setWordText(
                textView = textView,
                color = ProblemViewHelper.wordTextColor(),
                add = true,
                addSpace = false
            )
        }

        val wordIndex = indexPair.second
        val targetWordView = fragment.binding.wordBox.getChildAt(wordIndex) as? TextView
        targetWordView?.let { textView ->
            ProblemViewHelper.updateWordView(fragment, textView)
        }
    }
}
