package lanrerix

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment
import kotlinx.coroutines.launch

internal suspend fun lanreRixStart(
    fragment: LanreRixFragment,
    isSubscribed: Boolean,
) {
    // Set before launching, since lanreRixCheckData reads isSubscribed.
    fragment.isSubscribed = isSubscribed
    fragment.lifecycleScope.launch { lanreRixCheckData(fragment) }
}

/** The subscription observer's launch block, in the form the dispatcher builds it (null = false). */
class LanreRixStartCoroutine(
    private val fragment: LanreRixFragment,
    private val isSubscribed: Boolean?,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = lanreRixStart(fragment, isSubscribed == true)
}
