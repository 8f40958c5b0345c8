/*
 * Shows a connection-lost toast on the main thread for a certification notification fragment,
 * skipping it when a toast job held in the shared holder is still active.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.ToastJobHolder
import app.di.ConnectionLostToast

internal fun CertificationNotifyFragment.goToPreviewCoroutine() {
    CoroutineScope(Dispatchers.Main).launch {
        // Gives up quietly once the fragment is detached, since the toast needs a context.
        val context = this@goToPreviewCoroutine.context ?: return@launch
        // Start a new job only when none is running.
        if (ToastJobHolder.job?.isActive != true) {
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                ConnectionLostToast(context, -1).show()
            }
        }
    }
}
