package app.review.patterndetail

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The pattern detail's close button: steps past the last page, which closes the detail. */
class PlayerFragmentCoroutine(
    private val fragment: PlayerFragmentClick,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pageIndexScrollAction(fragment.pages.size)
    }
}
