/*
 * Launches prev() in the player view model's viewModelScope, so the work is tied to the view model
 * and invoke returns without waiting for it.
 */
package app.player

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment
import kotlinx.coroutines.launch
import video.prev

class PlaybackStartRoutine(private val fragment: PlayerPlaybackFragment) {

    suspend operator fun invoke() {
        fragment.run { playerViewModel }.apply {
            viewModelScope.launch {
                prev()
            }
        }
    }
}
