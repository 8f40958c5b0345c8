package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import app.ui.effects.createLoadingDialog

/** Loading dialog: created on first use, shown again if hidden, dismissed when [visible] is not true. */
suspend fun DraleDorDialogCoroutine(visible: Boolean?, activity: DraleDorActivity) {
    if (visible == true) {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = createLoadingDialog(activity, true).apply {
                // Cancelling the dialog, for example with back, closes the whole activity.
                setOnCancelListener {
                    activity.finish()
                }
            }
        } else if (!activity.loadingDialog!!.isShowing) {
            activity.loadingDialog!!.show()
        }
    } else {
        // Null and false both dismiss; the instance is kept for reuse.
        activity.loadingDialog?.dismiss()
    }
}
