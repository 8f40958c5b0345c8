package app.fragment

import app.ui.effects.createLoadingDialog

internal fun TrainingGameResultFragment.showLoadingDialogIfNeeded() {
    // Created once; later calls only show it again if hidden.
    if (dialog == null) {
        dialog = context?.let {
            createLoadingDialog(
                it, false
            )
        }
    } else {
        if (!dialog!!.isShowing) dialog!!.show()
    }
}
