/*
 * Once the survey-done fragment is resumed, saves the onboarding theme and level choices in order,
 * then logs a start-new-course submit event.
 */
package app.inject

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class LaunchDoneAction(
    private val fragment: SurveyDoneFragment
) : () -> Unit {
    override fun invoke() {
        // The block waits while the fragment is not resumed and is cancelled once its lifecycle is
        // destroyed.
        fragment.lifecycleScope.launchWhenResumed {
            val onBoardingViewModel = fragment.onBoardingViewModel
            onBoardingViewModel.saveUserTheme()
            onBoardingViewModel.saveUserLevel()
            Analytics.instance.logSuffixedEvent("submit", "start_new_course", bundleOf("use_new_course" to true))
        }
    }
}
