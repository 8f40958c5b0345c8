package app.injection

import app.problem2.childIndexAt
import app.problem2.maxIndex
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment

/**
 * Reverts one placed word in the single-trials scramble fragment: the sentence slot at the removed
 * position is drawn blank, and the word view at the back index gets its default binding.
 */
fun wordScrambleRemovedWordObserver(
    fragment: WordScrambleSingleTrialsFragment,
    indexPair: Pair<Int, Int>
) {
    val problemVm = fragment.problemViewModel ?: return
    val livedata = problemVm.removedWordIndexLiveData ?: return

    val currentState = livedata.value ?: return
    val removeIndex = indexPair.first
    val backIndex = indexPair.second

    // A negative removeIndex or one above maxIndex returns early, before childIndexAt is called.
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
    // backIndex is not range-checked; when it is out of range getChildAt gives null and the let is
    // skipped.
    val word = fragment.binding.wordLayout.getChildAt(backIndex) as? TextView
    word?.let {
        WordViewDefaults.bindWordTextDefault(fragment, it)
    }
}
