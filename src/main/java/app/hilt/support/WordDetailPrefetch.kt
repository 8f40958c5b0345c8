package app.hilt.support

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null or false condition does nothing.
 */
fun prefetchWordDetail(condition: Boolean?, fragment: WordDetailFragment) {
    condition?.let {
        if (it) {
            // requireContext throws if the fragment is not attached.
            val context = fragment.requireContext()
            // Start a new job only when no previous one is still running
            if (ToastJobHolder.job?.isActive != true) {
                // This scope is not tied to the fragment, so the toast job can outlive it.
                ToastJobHolder.job = CoroutineScope(
                    Dispatchers.Main
                ).launch {
                    ConnectionLostToast(context, -1).show()
                }
            }
        }
    }
}
