/*
 * Sends the onboarding intro fragment's view model to the "key_firebase_auth" destination; the
 * passed scope is unused.
 */
package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope

internal class SplashSignUpCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.navigateTo("key_firebase_auth")
    }
}
