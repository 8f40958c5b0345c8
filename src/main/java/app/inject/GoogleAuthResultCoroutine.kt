/*
 * Shows a connection-lost toast on the main thread with the fragment's context, guarded by the
 * shared job slot in ToastJobHolder.
 */
package app.inject

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun googleAuthResult(fragment: SurveyDoneFragment) {
    val context = fragment.requireContext()
    // Start a new toast job only when none is still running
    if (ToastJobHolder.job?.isActive != true) {
        // Storing the job in ToastJobHolder lets this check and the retry path both see a toast
        // still in flight; the scope is not tied to the fragment.
        ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
            ConnectionLostToast(context, -1).show()
        }
    }
}
