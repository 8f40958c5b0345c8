package app.lesson.patternintro

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a 200 ms pause, stops playback unless the tooltip was dismissed.
 */
class TextPlayerAutoHide(
    private val fragment: PatternIntroTextPlayerFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) = with(fragment) {
    delay(200L)
    if (!tooltipDismissed) tooltipFragment?.stopPlayback()
}
}
