/*
 * Persists the chosen theme and then the level through the onboarding view model.
 */
package app.inject

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

suspend fun newAccount(fragment: SurveyDoneFragment) {
    fragment.onBoardingViewModel.saveUserTheme()
    fragment.onBoardingViewModel.saveUserLevel()
}
