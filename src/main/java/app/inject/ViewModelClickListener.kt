/*
 * Click listener that moves the survey view model back one page; the clicked view is ignored.
 */
package app.inject

import android.view.View
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class ViewModelClickListener(val fragment:SurveyDoneFragment) : (View) -> Unit{
    override fun invoke(view: View) {
        fragment.viewModel.moveToPreviousPage()
    }
}
