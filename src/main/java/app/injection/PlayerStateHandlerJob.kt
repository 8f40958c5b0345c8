/*
 * Forwards player state to the fragment: playing starts its play handling, paused or ended stops
 * it, and null or other states are ignored.
 */
package app.injection

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment

internal suspend fun PlayerStateHandlerJob(state: PlayerState?, fragment: VideoSpeakWithMicFragment) {
    when (state) {
        PlayerState.PLAYING -> {
            fragment.onPlayStarted()
        }

        PlayerState.PAUSED, PlayerState.ENDED -> {
            fragment.onPlayStopped()
        }

        else -> {}
    }
}
