/*
 * Coroutine block that runs the player's togglePlayPause script only once the player reports
 * ready. The optional continuation argument is accepted and ignored.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PlayerPlayPauseToggler(
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.binding.player.isReady)
            activity.binding.player.loadUrl("javascript:togglePlayPause()")
    }
}
