/*
 * Shows a connection-lost toast on the main thread. It is skipped when the fragment has no context
 * or when the job in ToastJobHolder is still active.
 */
package app.ui.theme

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class SelectThemeCoroutine(
    private val fragment: MainThemeInfoFragment
) {
    suspend operator fun invoke() {
        val context = fragment.context ?: return
        val toastJob = ToastJobHolder.job
        // Only one toast job runs at a time
        if (toastJob == null || !toastJob.isActive) {
            // Launching in a new main-dispatcher scope means the toast is not cancelled along with
            // the caller's coroutine.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                ConnectionLostToast(context, -1).show()
            }
        }
    }
}
