package app.hilt.fragments2

import app.ui.effects.createLoadingDialog

class ShowLoadingDialogCoroutine(
    val host: TrainingGameListFragment
) {
    suspend fun invokeSuspend() {
        val dialog = host.loadingDialog
        // The first call creates the dialog, and a detached fragment leaves it null. Later calls
        // show it again only if it is hidden.
        if (dialog == null) {
            host.loadingDialog = host.context?.let {
                createLoadingDialog(it, false)
            }
        } else if (!dialog.isShowing) {
            host.loadingDialog!!.show()
        }
    }
}
