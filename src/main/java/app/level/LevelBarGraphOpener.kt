/*
 * Opens the level explanation from the bar-graph fragment, passing NoOpAction as its callback. It
 * can be called directly or run as a suspend CoroutineScope lambda.
 */
package app.level

import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LevelBarGraphOpener(private val fragment: LevelBarGraphFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: LevelBarGraphFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    /**
     * The scope argument is unused, so the suspending and direct calls behave the same.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    operator fun invoke() {
        LevelExplainFragment.show(fragment.requireActivity(), NoOpAction)
    }
}
