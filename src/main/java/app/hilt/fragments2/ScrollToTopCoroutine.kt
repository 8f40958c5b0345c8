package app.hilt.fragments2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The back-to-top button of a sub-topic page: scrolls the page up to its header. */
class ScrollToTopCoroutine(
    private val fragment: SubTopicListFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.scrollView.smoothScrollTo(0, 0)
    }
}
