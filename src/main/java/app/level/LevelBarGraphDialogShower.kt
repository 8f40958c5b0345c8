/*
 * Opens the level text-description dialog from the bar-graph fragment. It can be called directly
 * or run as a suspend lambda taking a CoroutineScope, and both forms end in the same plain
 * invoke().
 */
package app.level

import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LevelBarGraphDialogShower(private val fragment: LevelBarGraphFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: LevelBarGraphFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    /**
     * The scope is ignored; the suspend form only delegates to the direct show.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    operator fun invoke() {
        LevelTextDescriptionFragment(NoOpCallback)
            .show(fragment.requireActivity().supportFragmentManager, null)
    }
}
