/*
 * Logs the current account out through the fragment's account view model, passing null.
 */
package app.inject

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class NewAccountAction(
    private val fragment: SurveyDoneFragment
) {
    suspend fun invokeSuspend() {
        fragment.accountViewModel.postLogout(null)
    }

}
