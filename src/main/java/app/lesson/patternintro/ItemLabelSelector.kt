/*
 * Labels a spelling item with the user's spelling, or "_" if it is null.
 */
package app.lesson.patternintro

import spelling.SpellingProblemState

object ItemLabelSelector : (SpellingProblemState) -> String {
    override fun invoke(item: SpellingProblemState) = item.userSpelling ?: "_"
}
