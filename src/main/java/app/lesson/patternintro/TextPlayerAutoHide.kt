/*
 * Waits 200 ms, then stops tooltip playback unless the tooltip was dismissed.
 */
package app.lesson.patternintro

import kotlinx.coroutines.delay

suspend fun PatternIntroTextPlayerFragment.TextPlayerAutoHide() {
    delay(200L)
    if (!tooltipDismissed) tooltipFragment?.stopPlayback()
}
