package app.observers

import com.jalnelia.mangolingo.activities.SubscribeActivity
import app.ui.effects.createLoadingDialog

/** Loading dialog: created on first use, shown again if hidden, dismissed when [enabled] is false. */
suspend fun SubscribeDialogCoroutine(enabled: Boolean?, activity: SubscribeActivity) {
    // Null leaves the dialog untouched.
    if (enabled != null) {
        if (enabled) {
            if (activity.dialog == null) {
                activity.dialog = createLoadingDialog(activity, false)
            } else if (activity.dialog?.isShowing == false) {
                activity.dialog!!.show()
            }
        } else {
            // Dismissing keeps the instance, so a later true shows it again instead of recreating
            // it.
            activity.dialog?.dismiss()
        }
    }
}
