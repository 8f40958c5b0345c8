/*
 * Chooses between speaking the current sentence, requesting a seek from time zero, or doing
 * nothing, based on savedState, the position, captionEnd and isPrepared.
 */
package app.lesson4

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

fun requestPlay(
    viewModel: LessonPlayerViewModel,
) {
    val currentVideoTime = viewModel.positionMs.d()
    if (viewModel.savedState != PlayerState.PLAYING) {
        viewModel.savedState = null
        if (currentVideoTime == null) return
        // Since a prepared player returns here, the prepared branch below is reached only when
        // savedState was PLAYING.
        if (currentVideoTime >= viewModel.captionEnd || viewModel.isPrepared) return
    }
    if (viewModel.isPrepared) {
        val currentSentence = viewModel.sentence
        if (currentSentence != null) viewModel.captionSpeech.j(currentSentence)
        return
    }
    viewModel.lastTime = 0
    viewModel.seeking.j(true)
}
