package app.player

import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment
import kotlinx.coroutines.launch
import video.next

internal fun StartPlaybackAction(fragment: PlayerPlaybackFragment) {
    val viewModel = fragment.playerViewModel
    // Runs in the view model's scope, so it is not cancelled when the fragment's view goes away.
    viewModel.viewModelScope.launch { viewModel.next() }
}
