/*
 * Forwards player state to a PlayerControllerFragment: COMPLETED and RELEASE call the matching
 * handlers, while null or other states are ignored.
 */
package app.injection

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment

internal fun PlayerStateUpdate(state: PlayerState?, fragment: PlayerControllerFragment) {
    when (state) {
        PlayerState.COMPLETED -> fragment.onPlayerCompleted()
        PlayerState.RELEASE -> fragment.onPlayerReleased()
        else -> Unit
    }
}
