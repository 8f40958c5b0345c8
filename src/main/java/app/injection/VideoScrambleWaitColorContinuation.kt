/*
 * Only suspends until the fragment's view is ready, changing nothing.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment

suspend fun VideoScrambleMultipleTrialsFragment.videoScrambleWaitColorContinuation() {
    awaitViewReady()
}
