/*
 * Suspend block that sets the maximum of both the progress bar and the seek bar to the given
 * duration, so the two share one scale.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class PlayerMaxDurationContinuation(
    private val activity: PlayerActivity,
    private val duration: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // toInt keeps only the low 32 bits, so durations above Int.MAX_VALUE wrap around.
        activity.binding.videoProgress.max = duration.toInt()
        activity.binding.videoSeekbar.max = duration.toInt()
    }
}
