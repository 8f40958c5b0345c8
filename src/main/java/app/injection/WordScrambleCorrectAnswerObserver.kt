/*
 * Applies a word scramble's trials to the screen. Each trial triple holds a word box index to
 * disable, plus a sentence position and the hint word for it. Word box words at trial indices are
 * disabled and all others enabled. Sentence slots listed in answerHints are blanked as answer
 * slots; other slots with a trial hint show the hint and play the hint animation.
 */
package app.injection

import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.view.children
import app.injection.ProblemWordViews.WordViewDefaults
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment

internal fun WordScrambleCorrectAnswerObserver(
    answerTrials: List<Triple<Int, Int, String>>,
    fragment: WordScrambleSingleTrialsFragment,
    answerHints: SparseArrayCompat<String>
) {
    val indexList = ArrayList<Int>()
    val hints = SparseArrayCompat<String>()

    answerTrials.forEach {
        indexList.add(it.first)
        // If two trials share a sentence position, the later one's word wins.
        hints.put(it.second, it.third)
    }

    // With trial indices [0, 2] and four word box words, words 0 and 2 are disabled and words 1
    // and 3 are enabled.
    fragment.binding.wordBox.children.forEachIndexed { index, view ->
        view.isEnabled = !indexList.contains(index)
    }

    // Sentence slots: blank out answer positions, reveal hint words
    fragment.binding.sentence.children.forEachIndexed { index, view ->
        val tv = view as TextView
        when {
            // An answerHints position comes first, so it stays blank even if a trial also gives it
            // a hint.
            answerHints.containsKey(index) -> {
                fragment.renderSentenceWord(
                    tv,
                    WordViewDefaults.getBlankText(),
                    isAnswer = true,
                    hasPrefix = false
                )
            }

            hints.containsKey(index) -> {
                fragment.renderSentenceWord(
                    tv,
                    hints.get(index, null),
                    isAnswer = false,
                    hasPrefix = false
                )
                // Only slots that got a revealed hint play the animation; blanked and untouched
                // slots do not.
                WordViewDefaults.playScrambleHintAnimation(view)
            }
        }
    }
}
