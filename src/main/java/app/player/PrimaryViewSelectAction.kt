/*
 * Sets the playback fragment's repeatButton selected state to the given flag.
 */
package app.player

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment

internal fun PrimaryViewSelectAction(fragment: PlayerPlaybackFragment, selected: Boolean) {
    fragment.binding.repeatButton.isSelected = selected
}
