/*
 * Shows scoreValue in the fragment's score text as a decimal string, so a score of 120 appears as
 * "120".
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import kotlinx.coroutines.CoroutineScope

class SpeedMatchScoreTask(
    private val speedMatchFragment: SpeedMatchFragment,
    private val scoreValue: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        speedMatchFragment.binding.scoreText.text = scoreValue.toString()
    }
}
