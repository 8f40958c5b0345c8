/*
 * A suspending action that presses back on the fragment's activity. It can be called with or
 * without a CoroutineScope, and does nothing when no activity is attached.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ReviewOverviewBackCoroutine(
    private val fragment: ReviewOverviewFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: ReviewOverviewFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    /**
     * The scope is ignored, so both entry points run the same back press.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
