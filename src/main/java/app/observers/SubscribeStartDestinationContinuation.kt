/*
 * Suspend block that empties SubscribeActivity's back stack and then opens either the subscription
 * intro or the subscription list, chosen by the product view model's subscription source.
 */
package app.observers

import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class SubscribeStartDestinationContinuation(
    private val activity: SubscribeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The empty loop that follows pops until popBackStack returns false, so nothing earlier
        // stays beneath the chosen screen.
        val navController = activity.findNavController(R.id.nav_host_fragment)
        while (navController.popBackStack());
        // Intro only while the subscription source asks for it, otherwise the list.
        val startDestinationId = if (activity.productViewModel.subscriptionSource.shouldShowIntroduction()) {
            R.id.subscribeIntroFragment
        } else {
            R.id.subscribeListFragment
        }
        // Null arguments and options mean no bundle and no custom animations.
        navController.navigate(startDestinationId, null, null)     // Jump to specific destination
    }
}
