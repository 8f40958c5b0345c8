/*
 * Sets the playback fragment's wordAidButton selected state to the given flag.
 */
package app.player

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment

internal fun SecondaryViewSelectAction(fragment: PlayerPlaybackFragment, selected: Boolean) {
    fragment.binding.wordAidButton.isSelected = selected
}
