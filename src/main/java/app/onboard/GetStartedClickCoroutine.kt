package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope
import analytics2.Analytics

internal class GetStartedClickCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logged before navigating, so the click is recorded even if navigation leaves this
        // screen.
        Analytics.logEventWithSuffix("click", "get_started")
        fragment.viewModel.navigateTo("key_sign_up_start")
    }
}
