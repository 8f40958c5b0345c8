/*
 * Creates the fragment's loading dialog on the first call and re-shows it on later calls if it is
 * hidden.
 */
package app.fragment

import app.ui.effects.createLoadingDialog

internal fun TrainingGameResultFragment.showLoadingDialogIfNeeded() {
    if (loadingDialog == null) {
        loadingDialog = context?.let {
            createLoadingDialog(
                it, false
            )
        }
    } else {
        if (!loadingDialog!!.isShowing) loadingDialog!!.show()
    }
}
