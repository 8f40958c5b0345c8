/*
 * Click listener that, once the fragment is started, logs a continue click and then calls the
 * fragment's handleContinue.
 */
package app.inject

import analytics2.Analytics
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class SetContinueButtonListener(val fragment: SurveyDoneFragment):(View) -> Unit{
    override fun invoke(view: View) {
        fragment.lifecycleScope.launchWhenStarted {
            Analytics.logSuffixedEvent("click", "continue")
            fragment.handleContinue()
        }
    }
}
