/*
 * When a subscription toggle arrives as true, this launches the data check on the fragment's
 * lifecycle scope; a false or null toggle does nothing and leaves isSubscribed unchanged.
 */
package lanrerix

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment
import kotlinx.coroutines.launch

suspend fun lanreRixToggle(toggle: Boolean, fragment: LanreRixFragment) {
    if (toggle) {
        // isSubscribed must be true before the launch, or lanreRixCheckData would call
        // loadProblems instead of building the list.
        fragment.isSubscribed = toggle
        fragment.lifecycleScope.launch {
            lanreRixCheckData(fragment)
        }
    }
}

/** The subscription observer's launch block, in the form the dispatcher builds it (null = false). */
class LanreRixToggleCoroutine(
    private val toggle: Boolean?,
    private val fragment: LanreRixFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = lanreRixToggle(toggle == true, fragment)
}
