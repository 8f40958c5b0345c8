/*
 * Sets the word text color to the first color of colorPair; the second color is not used here.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import kotlinx.coroutines.CoroutineScope

class SpellingBeeReadingColorTask(
    private val spellingBeeReadingFragment: SpellingBeeReadingFragment,
    private val colorPair: Pair<Int, Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spellingBeeReadingFragment.binding.wordText.setTextColor(colorPair.first)
    }
}
