package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerPlayPauseToggler(
    private val activity: PlayerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The page script is called only once the player reports ready.
        if (activity.binding.player.isReady)
            activity.binding.player.loadUrl("javascript:togglePlayPause()")
    }
}
