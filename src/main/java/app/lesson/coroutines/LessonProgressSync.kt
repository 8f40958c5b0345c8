/*
 * Moves the overlay's progress bar to the playback position, measured from the view model's
 * caption start. Nothing happens when there is no overlay.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

internal class LessonProgressSync(
    private val activity: LessonActivity,
    private val position: Long,
    private val viewModel: LessonPlayerViewModel
) {
    suspend fun run() {
        activity.playerOverlay?.apply {
            // E.g. a position of 12500 with captionStart 12000 gives progress 500.
            val progress = (position - viewModel.captionStart).toInt()
            binding.progress.progress = progress
        }
    }
}
