/*
 * Coroutine block that moves the toolbar progress bar to step index, where each step spans 100
 * units.
 */
package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

class DraleDorProgressUpdater(
    private val activity: DraleDorActivity,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentProgress = activity.binding.toolbar.progressBar.progress
        val startProgress = index * 100
        // Returns early when the bar already sits at this step's start, so the step is not
        // re-animated.
        if (currentProgress == startProgress) return
        // Failures while animating are ignored
        runCatching {
            // For index 2 the primary bar animates from 100 to 200, then the secondary bar from
            // 200 to 300.
            activity.startProgressAnimation(startProgress - 100, startProgress, duration = 200, secondary = false)
            activity.startProgressAnimation(startProgress, startProgress + 100, duration = 500, secondary = true)
        }
    }
}
