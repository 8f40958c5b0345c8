/*
 * Reverts one placed word on screen: the sentence slot at the removed position is drawn blank, and
 * the word view at the back index is reset to its default look.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import app.problem2.maxIndex
import app.problem2.childIndexAt

fun scrambleFixedRemovedWordObserver(
    fragment: ScrambleFixedLayoutFragment,
    indexPair: Pair<Int, Int>
) {
    val problemVm = fragment.problemViewModel ?: return
    val livedata = problemVm.removedWordIndexLiveData ?: return

    val currentState = livedata.value ?: return
    val removeIndex = indexPair.first
    val backIndex = indexPair.second

    // A negative removeIndex or one above maxIndex returns early, so childIndexAt only gets a
    // valid index.
    if (removeIndex !in 0..currentState.maxIndex()) return
    val removeAt = currentState.childIndexAt(removeIndex)

    // 해당 UI 반영만 한다.
    val sentence = fragment.binding.sentenceLayout.getChildAt(removeAt) as? TextView
    sentence?.let {
        fragment.renderSentenceWord(
            it,
            WordViewDefaults.blankText,
            true,
            false
        )
    }
    // backIndex is not range-checked, but getChildAt gives null when it is out of range and the
    // let is skipped.
    val word = fragment.binding.wordLayout.getChildAt(backIndex) as? TextView
    word?.let {
        WordViewDefaults.bindWordTextDefault(fragment, it)
    }

}
