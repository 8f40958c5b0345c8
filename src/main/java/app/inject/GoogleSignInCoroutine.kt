/*
 * Logs a Google sign-in click, signs out the fragment's client first, then launches its sign-in
 * intent through the fragment's launcher.
 */
package app.inject

import analytics2.Analytics
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

suspend fun googleSignIn(fragment: SurveyDoneFragment) {
    Analytics.logSuffixedEvent("click", "google_signin")
    fragment.googleSignInClient?.signOut()
    fragment.signInLauncher.launch(fragment.googleSignInClient?.signInIntent)
}
