/*
 * Flips the player view model's isMuted flag and, when that sets it while paused, seeks to the
 * current caption's start.
 */
package video

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.captions.VttCue
import app.ui.effects.PlayerState

class ToggleRepeatCoroutine internal constructor(viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the click dispatcher launches. */
    constructor(viewModel: PlayerViewModel, unused: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    private val viewModel: PlayerViewModel

    init {
        this.viewModel = viewModel
    }

    operator fun invoke() {
        // Null counts as false, so the first toggle from null sets true.
        val muted: Boolean = viewModel.isMuted.value != true
        viewModel.isMuted.value = muted
        if (muted && viewModel.playerState.value === PlayerState.PAUSED) {
            val caption: VttCue? = viewModel.currentCaption.value
            if (caption != null) {
                viewModel.currentIndex.value = caption.startTime
                // Setting true and then clearing to null leaves pendingState null afterwards, so
                // the true value is a single pulse.
                viewModel.pendingState.value = true
                viewModel.pendingState.value = null
            }
        }
    }
}
