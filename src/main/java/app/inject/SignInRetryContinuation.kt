/*
 * Calls the fragment's onSignInResult again.
 */
package app.inject

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

private fun SurveyDoneFragment.retrySignIn() {
    onSignInResult()
}
