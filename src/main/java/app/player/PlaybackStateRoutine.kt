package app.player

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment

class PlaybackStateRoutine(private val fragment: PlayerPlaybackFragment) {

    suspend operator fun invoke() {
        when (fragment.playerViewModel.playerState.value) {
            // The play button pauses a playing video; in any other state it plays.
            PlayerState.PLAYING -> fragment.callback?.refresh()
            // A missing state is treated like the other states
            null, PlayerState.BUFFERING, PlayerState.UNSTARTED, PlayerState.ENDED, PlayerState.PAUSED, PlayerState.CUED -> fragment.callback?.setRefreshing(true)
            else -> Unit
        }
    }
}
