/*
 * Shows the splash retry dialog. The dialog is created once and stored on the activity, so later
 * calls only reshow it when it is hidden.
 */
package app.splash

import androidx.appcompat.app.AlertDialog
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity

class SplashRetryDialogRoutine(private val activity: SplashActivity) {

    suspend operator fun invoke() {
        if (activity.retryDialog != null) {
            if (!activity.retryDialog!!.isShowing) {
                activity.retryDialog!!.show()
            }
            return
        }
        activity.retryDialog = AlertDialog.Builder(activity)
            .setMessage(R.string.loading_delayed_message)
            .setPositiveButton(R.string.retry, RestartClickListener(activity))
            .show()
    }
}
