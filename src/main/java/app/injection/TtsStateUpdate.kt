/*
 * Switches the player control by speech phase: INITIAL and COMPLETED show replay, and PLAYING
 * shows the Lottie control and feeds it the loading JSON. Null and other phases change nothing.
 */
package app.injection

import app.ui.effects.Phase
import app.util.toJsonStream
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment

internal fun TtsStateUpdate(state: Phase?, fragment: PlayerControllerFragment) {
    when (state) {
        Phase.INITIAL, Phase.COMPLETED -> {
            fragment.binding.setControlState(PlayerControllerFragment.ControlState.REPLAY)
        }

        Phase.PLAYING -> {
            fragment.binding.setControlState(PlayerControllerFragment.ControlState.PLAY_LOTTIE)
            fragment.binding.loadingLottie.i(fragment.loadingLottieJson.toJsonStream())
            fragment.binding.loadingLottie.g()
        }

        else -> Unit
    }
}
