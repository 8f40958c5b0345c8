/*
 * Shows the terms of use through the fragment, deferring the call until its lifecycle reaches
 * STARTED.
 */
package app.inject

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class TermsOfUseAction(val fragment: SurveyDoneFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.showTermsOfUse()
        }
    }
}
