/*
 * Starts Google sign-in from onboarding: it logs the click, signs out the fragment's client and
 * launches the client's sign-in intent through the fragment's result launcher.
 */
package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope
import analytics2.Analytics

internal class GoogleSignInCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEventWithSuffix("click", "signin")
        fragment.googleSignInClient?.signOut()
        // If googleSignInClient is null, the input is null and GoogleSignInContract throws
        // IllegalArgumentException.
        fragment.googleSignInResultLauncher.launch(fragment.googleSignInClient?.signInIntent)
    }
}
