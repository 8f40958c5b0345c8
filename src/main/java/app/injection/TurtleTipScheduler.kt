/*
 * Shows the turtle tooltip half a second after the player reaches PLAYING, unless the lesson is a
 * retake. A null view model counts as not a retake, and the delay suspends the caller.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment
import kotlinx.coroutines.delay
import app.ui.effects.PlayerState
import tooltip.ToolTipType

class TurtleTipScheduler(
    private val playerState: PlayerState,
    private val fragment: VideoScrambleSingleTrialFragment,
) {
    suspend fun invokeSuspend() {
        if (playerState == PlayerState.PLAYING && !(fragment.problemViewModel?.isRetakeLesson ?: false)) {
            delay(500L)
            fragment.toolTipViewModelLazy.value.updateVisibility(ToolTipType.TURTLE, true)
        }
    }
}
