/*
 * Marks the chosen source letter as selected and makes it fully transparent, so it keeps its place
 * in the layout.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment

internal object SpellingBeeMoveUp {

    operator fun invoke(
        wordSelectedIndices: Pair<Int, Int>?,
        fragment: SpellingBeeSourceFragment,
    ) {
        if (wordSelectedIndices == null)
            return

        val selectedView = fragment.binding.sourceLetterLayout.getChildAt(wordSelectedIndices.first)
        selectedView.isSelected = true
        selectedView.alpha = 0f
    }

}
