/*
 * Shows a connection-lost toast when result is true. While an earlier toast job is still active,
 * it shows nothing new.
 */
package app.lesson.result

import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ReviewWordFragment.syncWordReview(result: Boolean?) {
    if (result == true) {
        val context = requireContext()
        ToastJobHolder.job.let { job ->
            if (job == null || job.isActive.not()) {
                ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                    ConnectionLostToast(context, -1).show()
                }
            }
        }
    }
}
