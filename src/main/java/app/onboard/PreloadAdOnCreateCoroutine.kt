/*
 * Starts the shared ConnectionLostToast job on Main unless ToastJobHolder's job is still active. A
 * null, completed or cancelled job is replaced. The fragment supplies only the context.
 */
package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.ConnectionLostToast
import app.di.ToastJobHolder

internal class PreloadAdOnCreateCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        val job = ToastJobHolder.job
        // Start a new job only when none is running
        if (job == null || !job.isActive) {
            // This scope is independent of the caller's scope, so the job keeps running after that
            // scope ends.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main)
                .launch(block = ConnectionLostToast(context, -1))
        }
    }
}
