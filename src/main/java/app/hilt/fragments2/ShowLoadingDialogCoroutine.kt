/*
 * Ensures the host has a loading dialog: it builds one through createLoadingDialog when none is
 * stored, otherwise it re-shows a stored dialog that is hidden.
 */
package app.hilt.fragments2

import app.ui.effects.createLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ShowLoadingDialogCoroutine(
    val host: TrainingGameListFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form DispatchObserver launches (its last argument is unused). */
    constructor(host: TrainingGameListFragment, unused: Continuation<*>?) : this(host)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val dialog = host.loadingDialog
        if (dialog == null) {
            // If the fragment has no context, loadingDialog stays null.
            host.loadingDialog = host.context?.let {
                createLoadingDialog(it, false)
            }
        } else if (!dialog.isShowing) {
            host.loadingDialog!!.show()
        }
    }
}
