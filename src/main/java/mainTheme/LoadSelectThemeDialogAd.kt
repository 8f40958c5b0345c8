/*
 * Without a context it returns at once; otherwise it starts ConnectionLostToast on a new
 * main-dispatcher scope, and the Job kept in ToastJobHolder blocks a duplicate launch.
 */
package mainTheme

import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadSelectThemeDialogAd(private val fragment: MainThemeListFragment) {

    operator fun invoke() {
        val context = fragment.context ?: return
        val toastJob = ToastJobHolder.job
        // Starts a new job only when none is still running
        if ((toastJob == null) || !toastJob.isActive) {
            // The job's scope is independent of the fragment's lifecycle, so it is not cancelled
            // together with the fragment.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch(block = ConnectionLostToast(context, -1))
        }
    }
}
