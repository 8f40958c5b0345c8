/*
 * Reacts to player states. During playback outside retake lessons, it shows the turtle tooltip
 * after a 500 ms delay; ended or paused playback allows the turtle tip.
 */
package app.injection

import tooltip.ToolTipType
import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment
import kotlinx.coroutines.delay

suspend fun VideoScrambleTurtleHint(
	playerState: PlayerState,
	fragment: VideoScrambleMultipleTrialsFragment
) {
	when (playerState) {
		PlayerState.PLAYING -> {
			// A missing view model counts as not a retake lesson.
			if (fragment.problemViewModel?.isRetakeLesson != true) {
				delay(500)
				val tooltips = fragment.toolTipViewModel
				tooltips.updateVisibility(ToolTipType.TURTLE, true)
			}
		}

		PlayerState.ENDED,
		PlayerState.PAUSED -> fragment.setTurtleTipAllowed(true)

		else -> Unit
	}
}
