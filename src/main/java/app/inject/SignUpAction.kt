package app.inject

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment

class SignUpAction(
    private val fragment: SurveyDoneFragment,
    private val idToken: String,
    private val nickname: String,
    private val extraArg: String?
) {
    /**
     * Signs up with the token, nickname and extraArg (the email; POST users) and passes each
     * emitted result to onProfileSuccess while the view is alive.
     */
    fun invokeSuspend() {
        val userLiveData = liveData(fragment.viewModel.viewModelScope.coroutineContext) {
            emitSource(fragment.accountViewModel.newAccount(idToken, nickname, extraArg))
        }
        userLiveData.observe(fragment.viewLifecycleOwner) {
            fragment.onProfileSuccess(it)
        }
    }


}
