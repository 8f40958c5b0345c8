/*
 * Click handler that runs alreadyUserStart for the survey fragment inside the fragment's lifecycle
 * scope.
 */
package app.inject

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class SurveyDoneClickHandler(private val surveyDoneFragment: SurveyDoneFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // launchWhenResumed delays the call until the fragment is resumed.
        surveyDoneFragment.lifecycleScope.launchWhenResumed {
            alreadyUserStart(surveyDoneFragment)
        }
    }
}
