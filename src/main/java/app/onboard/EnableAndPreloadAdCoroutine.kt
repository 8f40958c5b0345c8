/*
 * Re-enables the onboarding guide view, then makes sure the shared toast job is running. The job
 * lives in ToastJobHolder, so one ConnectionLostToast coroutine is shared by this class and the
 * other onboarding coroutines that check the same holder.
 */
package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.ConnectionLostToast
import app.di.ToastJobHolder

internal class EnableAndPreloadAdCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Enabled before the job check, so the guide view comes back even when a toast job is
        // already active.
        fragment.binding.guide.isEnabled = true
        val context = fragment.requireContext()
        val job = ToastJobHolder.job
        // Start a new job only when none is running
        if (job == null || !job.isActive) {
            // Runs on a fresh Main-dispatcher scope rather than the passed scope, so the job is
            // not cancelled along with the caller's scope.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main)
                .launch(block = ConnectionLostToast(context, -1))
        }
    }
}
