/*
 * Coroutine block that moves both the progress bar and the seek bar to a playback position and
 * refreshes the time label once per whole second.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerPositionUpdater(
    private val activity: PlayerActivity,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.videoProgress.progress = position
        activity.binding.videoSeekbar.progress = position
        // The time label is refreshed once per second of playback
        if (activity.lastSecond != position / 1000) {
            activity.duration?.let { duration ->
                activity.updateTimeLabel(position, duration.toLong())
            }
            activity.lastSecond = position / 1000
        }
    }
}
