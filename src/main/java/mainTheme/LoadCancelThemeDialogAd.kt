/*
 * Launches the ConnectionLostToast block on a new main-dispatcher scope and stores its Job in the
 * shared ToastJobHolder, so repeated calls do not start overlapping jobs. Returns early when the
 * fragment has no context.
 */
package mainTheme

import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadCancelThemeDialogAd(private val fragment: MainThemeListFragment) {

    operator fun invoke() {
        val context = fragment.context ?: return
        val toastJob = ToastJobHolder.job
        // Starts a new job only when none is still running
        if ((toastJob == null) || !toastJob.isActive) {
            // The new scope is not tied to the fragment, so the job keeps running after the
            // fragment's view is gone.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch(block = ConnectionLostToast(context, -1))
        }
    }
}
