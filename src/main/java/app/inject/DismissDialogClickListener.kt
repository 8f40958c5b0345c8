/*
 * Click listener that runs the given callback, then dismisses the survey fragment's loading dialog
 * and clears the reference.
 */
package app.inject

import android.view.View
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class DismissDialogClickListener(
    private val onDismiss: () -> Unit,
    private val surveyDoneFragment: SurveyDoneFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        onDismiss()
        surveyDoneFragment.loadingDialog?.dismiss()
        surveyDoneFragment.loadingDialog = null
    }
}
