/*
 * Closes the onboarding intro fragment's alert dialog when invoked; nothing happens if that dialog
 * is null.
 */
package app.onboard

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope

internal class DismissLoadingCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.alertDialog?.dismiss()
    }
}
