/*
 * Passes the loop flag to loopEnabled.j and, when the player state is known and not PLAYING,
 * passes true to restartRequest.j.
 */
package app.lesson4

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

fun requestRepeatInfinite(
    viewModel: LessonPlayerViewModel,
    repeatInfinite: Boolean,
) {
    viewModel.loopEnabled.j(repeatInfinite)
    if (viewModel.playerState.d() != PlayerState.PLAYING && viewModel.playerState.d() != null) viewModel.restartRequest.j(true)
}
