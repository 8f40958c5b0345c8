/*
 * Applies a list of saved answer placements to the video scramble screen. Word-box views that were
 * used are disabled, and sentence slots get their text back. Each triple is read as (word-box
 * index, sentence index, text).
 */
package app.injection

import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment
import androidx.collection.SparseArrayCompat

fun updateVideoScrambleAnswers(
    answerStates: List<Triple<Int, Int, String>>,
    fragment: VideoScrambleMultipleTrialsFragment,
    hiddenWordIndices: SparseArrayCompat<String>
) {
    val wordBoxDisabledIndices = ArrayList<Int>()
    val wordIndexTextMap = SparseArrayCompat<String>()

    // Duplicates are harmless here: a repeated word-box index is only listed twice, and a repeated
    // sentence index keeps the text that came last.
    for (update in answerStates) {
        val wordIndex = update.first
        val wordBoxIndex = update.second
        val text = update.third

        wordBoxDisabledIndices.add(wordIndex)
        wordIndexTextMap.put(wordBoxIndex, text)
    }

    for ((index, view) in fragment.binding.wordBox.children.withIndex()) {
        view.isEnabled = index !in wordBoxDisabledIndices
    }

    for ((index, view) in fragment.binding.sentence.children.withIndex()) {
        val wordView = view as TextView
        val isHidden = hiddenWordIndices.containsKey(index)

        // A hidden slot always shows the blank text, even when an answer targets it. A slot with
        // neither a hidden flag nor an answer is skipped and left unchanged.
        val text = when {
            isHidden -> fragment.getBlankText()
            wordIndexTextMap.containsKey(index) -> wordIndexTextMap.get(index, null)
            else -> continue
        }

        fragment.setWordText(wordView, text, isHidden, false)

        // 숨겨지지 않은 단어는 힌트 애니메이션 재생
        if (!isHidden) {
            fragment.playScrambleHintAnimation(view)
        }
    }
}
