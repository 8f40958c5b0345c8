/*
 * Stores the result of playerState.d() in savedState when asked to, then passes true to
 * replayRequest.j.
 */
package app.lesson4

import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

fun requestPause(
    shouldSavePosition: Boolean,
    viewModel: LessonPlayerViewModel,
) {
    if (shouldSavePosition) {
        viewModel.savedState = viewModel.playerState.d()
    }
    viewModel.replayRequest.j(true)
}
