package app.hilt.fragments2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Closes the training-game list's loading dialog once a practice's problems arrived (DispatchObserver). */
class DismissLoadingDialogCoroutine(
    private val host: TrainingGameListFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.loadingDialog?.dismiss()
    }
}
