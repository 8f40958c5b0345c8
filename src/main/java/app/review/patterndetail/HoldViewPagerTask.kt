package app.review.patterndetail

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A page's "hold_view_pager" result: true holds the pager on its page, false lets it swipe again. */
class HoldViewPagerTask(
    private val bundle: Bundle,
    private val fragment: PlayerFragmentClick,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.viewPager.isUserInputEnabled = !bundle.getBoolean("hold_view_pager")
    }
}
