/*
 * When result.isNetworkError() is true, shows a connection-lost toast unless one is still active,
 * launched in a scope not tied to the activity; other results are ignored.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun UserProblemResultCoroutine(result: Result<Unit>, activity: LessonActivity) {
    if (result.isNetworkError()) {
        // Only one connection-lost toast job runs at a time
        val job = ToastJobHolder.job
        if (job == null || !job.isActive) {
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                ConnectionLostToast(activity, -1).show()
            }
        }
    }
}
