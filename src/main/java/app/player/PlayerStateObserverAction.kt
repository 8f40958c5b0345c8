/*
 * Turns a player state into the playback fragment's playing flag, true only for PLAYING.
 */
package app.player

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment

internal fun PlayerStateObserverAction(fragment: PlayerPlaybackFragment, state: PlayerState) {
    fragment.binding.setPlaying(state == PlayerState.PLAYING)
}
