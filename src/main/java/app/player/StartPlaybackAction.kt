/*
 * Starts playback by launching the player view model's next() in viewModelScope, which ties it to
 * the view model's lifetime. The class offers the same start as a suspend function that takes a
 * scope.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment
import kotlinx.coroutines.launch
import video.next

internal fun StartPlaybackAction(fragment: PlayerPlaybackFragment) {
    val viewModel = fragment.playerViewModel
    viewModel.viewModelScope.launch { viewModel.next() }
}

/** The play button, in the form the click dispatcher launches it. */
class StartPlaybackAction(
    private val fragment: PlayerPlaybackFragment,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is not used, and the call returns once next() is launched, not when it
     * finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = StartPlaybackAction(fragment)
}
