/*
 * Loading-dialog step for the practice card. The first call stores the dialog made by
 * createLoadingDialog and does not call show itself. Without a context, the dialog stays null.
 * Later calls show it again if it is hidden.
 */
package app.ui

import app.ui.effects.createLoadingDialog
import kotlinx.coroutines.CoroutineScope

internal class LoadingDialogLambda(
    private val fragment: CardPracticeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = fragment.context?.let { createLoadingDialog(it, false) }
        } else if (!fragment.loadingDialog!!.isShowing) {
            fragment.loadingDialog!!.show()
        }
    }
}
