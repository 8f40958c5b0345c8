/*
 * Coroutine block that shows the connection-lost toast when the lazy job flag is true. It keeps
 * the launched job in the shared ToastJobHolder, so a toast that is still running is reused rather
 * than stacked.
 */
package app.observers

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraleDorDelayedObserver(
    private val isLazyJobActive: Boolean?,
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null flag is treated as false, so nothing is launched.
        if (isLazyJobActive == true) {
            // Only start a new job when none is running
            if (ToastJobHolder.job == null || ToastJobHolder.job?.isActive != true) {
                ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch(block = ConnectionLostToast(activity, -1))
            }
        }
    }
}
