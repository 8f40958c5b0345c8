/*
 * Coroutine block that reacts to a player state. PAUSED cancels the pending seekJob and shows the
 * timeline once the lifecycle is started. Any other state launches PlayerHideTimelineContinuation
 * and stores it as seekJob, so that a later PAUSED can cancel it.
 */
package app.observers

import androidx.lifecycle.lifecycleScope
import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector(
    private val state: PlayerState,
    private val activity: PlayerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (state) {
            PlayerState.PAUSED -> {
                activity.seekJob?.cancel()
                activity.lifecycleScope.launchWhenStarted(PlayerTimelineShower(activity))
            }

            else -> {
                activity.seekJob = activity.lifecycleScope.launchWhenStarted(PlayerHideTimelineContinuation(activity))
            }
        }
    }
}
