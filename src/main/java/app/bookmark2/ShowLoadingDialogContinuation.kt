/*
 * Shows or hides the loading dialog from a nullable flag, and any value but true dismisses it.
 * When the flag is true, a connection-lost toast is launched on the main dispatcher unless an
 * earlier toast job is still active.
 */
package app.bookmark2

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.effects.createLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun BookmarkListFragment.showLoadingDialogContinuation(state: Boolean?) {
    if (state != true) {
        loadingDialog?.dismiss()
        return
    }
    val context = requireContext()
    val job = ToastJobHolder.job
    if (job == null || !job.isActive) {
        ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch { ConnectionLostToast(context).show() }
    }
    // show() returns Unit, so the elvis branch runs only when no dialog exists yet.
    loadingDialog?.show() ?: let {
        loadingDialog = createLoadingDialog(requireContext(), false)
    }
}
