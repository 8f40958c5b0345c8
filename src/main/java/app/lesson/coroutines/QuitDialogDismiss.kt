/*
 * Runs the given listener, then dismisses the activity's first dialog if one is set. The listener
 * runs even when there is no dialog.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

internal class QuitDialogDismiss(
    private val listener: () -> Unit,
    private val activity: LessonActivity
) {
    suspend fun run() {
        listener()
        activity.firstDialog?.dismiss()
    }
}
