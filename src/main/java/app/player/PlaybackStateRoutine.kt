package app.player

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment

class PlaybackStateRoutine(private val fragment: PlayerPlaybackFragment) {

    suspend operator fun invoke() {
        when (fragment.playerViewModel.playerState.value) {
            // Only READY refreshes; the loading and failure states keep the refresh indicator on.
            PlayerUiState.READY -> fragment.callback?.refresh()
            // A missing state is treated like the loading and failure states
            null, PlayerUiState.BUFFERING, PlayerUiState.UNLOADED, PlayerUiState.CAPTION_FAILED, PlayerUiState.ERROR -> fragment.callback?.setRefreshing(true)
            else -> Unit
        }
    }
}
