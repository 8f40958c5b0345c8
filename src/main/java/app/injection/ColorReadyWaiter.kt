/*
 * Suspends until the wrapped fragment reports its color as ready and returns that call's result.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment

class ColorReadyWaiter(private val fragment: VideoScrambleSingleTrialFragment) {
    suspend fun invokeSuspend(): Any? = fragment.waitUntilColorIsReady()
}
