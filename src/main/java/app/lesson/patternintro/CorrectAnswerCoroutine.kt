/*
 * Applies a set of word placements to the unscramble views. Word-box entries whose indices are
 * listed are disabled and all others are enabled. Each sentence slot is then redrawn either as a
 * masked blank or with the word placed in it.
 */
package app.lesson.patternintro

import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.view.children

class CorrectAnswerCoroutine(
    private val wordTriples: List<Triple<Int, Int, String>>,
    private val fragment: PatternIntroUnscrambleFragment,
    private val wordMap: SparseArrayCompat<String>
) {
    suspend fun run() {
        val removedWordIndices = arrayListOf<Int>()
        val swappedWordMap = SparseArrayCompat<String>()

        // Each triple holds a word-box index to disable, a sentence index and the word to show
        // there. If a sentence index repeats, the later triple's word replaces the earlier one.
        wordTriples.forEach {
            removedWordIndices.add(it.first)
            swappedWordMap.put(it.second, it.third)
        }

        with(fragment.binding.wordBox) {
            children.forEachIndexed { index, view -> view.isEnabled = index !in removedWordIndices }
        }

        with(fragment.binding.sentence) {
            children.forEachIndexed { index, view ->
                with(view as TextView) {
                    val isBlank = wordMap.containsKey(index)
                    // A slot found in wordMap is drawn masked even when a triple also places a
                    // word there. Slots found in neither map keep their current text.
                    when {
                        isBlank -> {
                            fragment.bindWordState(this, fragment.maskText, isBlank, false)
                        }
                        swappedWordMap.containsKey(index) -> {
                            fragment.bindWordState(this, swappedWordMap.get(index, null), isBlank, false)
                        }
                    }
                }
            }
        }
    }
}
