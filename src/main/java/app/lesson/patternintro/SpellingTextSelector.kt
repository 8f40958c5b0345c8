/*
 * Maps a spelling problem state to its correct spelling string.
 */
package app.lesson.patternintro

import spelling.SpellingProblemState

object SpellingTextSelector : (SpellingProblemState) -> String {
    override fun invoke(state: SpellingProblemState) = state.correctSpelling
}
