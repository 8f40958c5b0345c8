package subscription

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.ui.CardWelbeVelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A failed load of the daily-goals card: tells the user that the connection was lost, with at most
 * one such toast showing at a time.
 */
class WelbeVelErrorJob(private val fragment: CardWelbeVelFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val toastJob = ToastJobHolder.job
        if (toastJob == null || !toastJob.isActive) {
            ToastJobHolder.job = scope.launch { ConnectionLostToast(context, -1).show() }
        }
    }
}
