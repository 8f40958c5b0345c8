/*
 * Handles the get-started click: it logs a click event, then asks the fragment's view model to
 * navigate to the sign-up start key. The two-argument constructor discards its continuation and
 * gives the same instance as the primary one.
 */
package app.onboard

import kotlin.coroutines.Continuation
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import kotlinx.coroutines.CoroutineScope
import analytics2.Analytics

internal class GetStartedClickCoroutine(
    private val fragment: OnBoardingIntroFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (FragmentClickHandler case 15). */
    constructor(fragment: OnBoardingIntroFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEventWithSuffix("click", "get_started")
        // Navigation comes after logging, so the event is recorded even if the navigation changes
        // screens.
        fragment.viewModel.navigateTo("key_sign_up_start")
    }
}
