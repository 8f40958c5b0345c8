package videoloader

import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

/**
 * Gets the lesson player ready for the caption set last: it counts as not prepared (speech
 * callbacks wait for onReady) and starts from 0; with [autoPlay] it also asks the view to restart.
 */
fun loadVideo(viewModel: LessonPlayerViewModel, autoPlay: Boolean) {
    viewModel.isPrepared = false
    viewModel.lastTime = 0
    if (autoPlay) viewModel.restartRequest.value = true
}
