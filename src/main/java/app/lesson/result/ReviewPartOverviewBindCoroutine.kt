/*
 * Performs back navigation for ReviewPartOverviewFragment, both as an extension function and as a
 * suspend lambda class.
 */
package app.lesson.result

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ReviewPartOverviewFragment.bindBackPress() {
    if (visitViewModel.isVisitLogged()) {
        // A null readyCallbackRunner skips navigation entirely. Otherwise, the block passed to
        // runWhenReady clears the visit flag before going back.
        readyCallbackRunner?.runWhenReady {
            visitViewModel.clearVisitFlag()
            activity?.onBackPressed()
        }
    } else {
        activity?.onBackPressed()
    }
}

/** The form the Java dispatchers launch (app/ui/click/ClickRouter case 9); the trailing continuation is not used. */
class ReviewPartOverviewBindCoroutine(
    private val fragment: ReviewPartOverviewFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.bindBackPress()
}
