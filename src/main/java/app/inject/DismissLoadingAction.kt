/*
 * Closes the fragment's loading dialog if one is set; a null dialog is skipped.
 */
package app.inject

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class DismissLoadingAction(
    private val fragment: SurveyDoneFragment
) {
    fun invokeSuspend() {
        fragment.loadingDialog?.dismiss()
    }
}
