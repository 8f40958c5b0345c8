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
     * Sends the token, nickname and extraArg as credentials and passes each emitted result to
     * onProfileSuccess while the view is alive.
     */
    fun invokeSuspend() {
        val userLiveData = liveData(fragment.viewModel.viewModelScope.coroutineContext) {
            val credentials = mapOf(
                "id_token" to idToken,
                "nickname" to nickname,
                "userAgent" to extraArg
            )
            emitSource(fragment.accountViewModel.newAccount(idToken, nickname, extraArg))
        }
        userLiveData.observe(fragment.viewLifecycleOwner) {
            fragment.onProfileSuccess(it)
        }
    }


}
