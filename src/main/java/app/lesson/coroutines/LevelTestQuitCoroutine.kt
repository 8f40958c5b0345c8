/*
 * Leaves the placement test. It logs a drop event with the problem view model's progress bundle,
 * cancels that model's countdown timer, stops audio and finishes the activity.
 */
package app.lesson.coroutines

import analytics2.Analytics
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.CoroutineScope

internal class LevelTestQuitCoroutine(
    private val scope: CoroutineScope,
    private val activity: LessonActivity
) {
    suspend fun run() {
        // runCatching keeps a missing problemVm or a failed log call from blocking the cleanup
        // steps below.
        runCatching {
            val problemViewModelInternal = activity.problemVm
                ?: throw UninitializedPropertyAccessException("problemVm")
            Analytics.instance.logSuffixedEvent("drop", "placement_app", problemViewModelInternal.progressBundle)
        }
        activity.problemVm?.countDownTimer?.cancel()
        activity.stopAudioPlayback()
        activity.finish()
    }
}
