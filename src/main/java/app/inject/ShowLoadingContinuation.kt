/*
 * Shows the survey fragment's progress dialog, creating a cancelable one on the first call and
 * reusing it afterwards.
 */
package app.inject

import android.content.DialogInterface
import app.ui.effects.createLoadingDialog
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

private fun SurveyDoneFragment.showLoading() {
    if (progressDialog == null) {
        val activity = requireActivity()
        val loadingDialog = createLoadingDialog(activity, true)
        // Cancelling, for example with the back button, dismisses the dialog, while progressDialog
        // keeps the reference.
        val listener = DialogInterface.OnCancelListener { loadingDialog.dismiss() }
        loadingDialog.setOnCancelListener(listener)
        progressDialog = loadingDialog
        loadingDialog.show()
    } else if (!progressDialog!!.isShowing) {
        progressDialog!!.show()
    }
}
