/*
 * A function object that, when invoked, runs GoogleSignInCoroutine for the fragment once its
 * lifecycle reaches started.
 */
package app.onboard

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment

class SignInAction(
    private val fragment: OnBoardingIntroFragment
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenStarted(GoogleSignInCoroutine(fragment))
    }
}
