/*
 * Starts SetAlreadyUserContinuation on the survey view model, then closes the loading dialog and
 * logs a submit event with use_new_course set to false.
 */
package app.inject

import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import kotlinx.coroutines.launch
import onboarding2.SetAlreadyUserContinuation

suspend fun alreadyUserStart(fragment: SurveyDoneFragment) {
    val vm = fragment.viewModel
    // Runs in the view model's scope, so the dismissal below does not wait for it.
    vm.viewModelScope.launch {
        SetAlreadyUserContinuation(vm)
    }
    fragment.loadingDialog?.dismiss()
    fragment.loadingDialog = null
    Analytics.logSuffixedEvent(
        "submit",
        "start_new_course",
        bundleOf(
            "use_new_course" to false
        )
    )
}
