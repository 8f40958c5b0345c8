/*
 * Re-enables the Google button and shows a connection-lost toast on the main thread.
 */
package app.inject

import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun SurveyDoneFragment.signInCredential() {
    binding.googleButton.isEnabled = true
    val context = requireContext()
    val existingJob = ToastJobHolder.job
    // A new toast job starts only when none is stored or the stored one is no longer active, and
    // the new job replaces it in ToastJobHolder.
    if (existingJob == null || !existingJob.isActive) {
        val toastJob = CoroutineScope(Dispatchers.Main).launch {
            ConnectionLostToast(context, -1).show()
        }
        ToastJobHolder.job = toastJob
    }
}
