/*
 * Applies hint results to a scramble exercise, where each triple holds a word-box index, a
 * sentence-slot index and a text. Word-box tiles named by either list get the hint treatment, and
 * every other tile is rebound to its default look. Sentence slots named in hintToSource are then
 * filled with the hint text, styled, locked and animated.
 */
package app.injection

import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.view.children
import app.injection.ProblemWordViews.WordViewDefaults
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment

internal object ScrambleHintUpdate {

    operator fun invoke(
        hintToSource: List<Triple<Int, Int, String>>,
        hintFromSource: List<Triple<Int, Int, String>>,
        fragment: ScrambleFlexibleLayoutFragment,
    ) {
        val sourceHintPositions = ArrayList<Int>()
        val sourceFilledState = SparseArrayCompat<String>()
        // The first value of each triple is a word-box position, the second a sentence slot and
        // the third its text. If two triples share a slot, the later one wins.
        hintToSource.forEach { (first, second, third) ->
            sourceHintPositions.add(first)
            sourceFilledState.put(second, third)
        }

        val optionHintPositions = ArrayList<Int>()
        val optionFilledState = SparseArrayCompat<String>()
        hintFromSource.forEach { (first, second, third) ->
            optionHintPositions.add(first)
            optionFilledState.put(second, third)
        }

        fragment.binding.wordBox.children.forEachIndexed { index, view ->
            val textView = view as TextView
            // The match is by child order, so the word box must list its tiles in the same order
            // that the hint indices were built from.
            if (optionHintPositions.contains(index) || sourceHintPositions.contains(index)) {
                textView.setVisibility(8)
                WordViewDefaults.dimView(textView)
            } else {
                WordViewDefaults.bindWordTextDefault(fragment, textView)
            }
        }

        fragment.binding.sentence.children.forEachIndexed { index, view ->
            val textView = view as TextView
            // Only hintToSource fills the sentence. The filled slot is made non-clickable so the
            // hint word cannot be tapped back out of the sentence.
            if (sourceFilledState.containsKey(index)) {
                textView.setText(sourceFilledState.get(index, null))
                textView.setTextColor(fragment.hintTextColor)
                textView.setBackgroundTintList(fragment.hintBackgroundTint())
                textView.setClickable(false)
                WordViewDefaults.playScrambleHintAnimation(textView)
            }
        }
    }

}
