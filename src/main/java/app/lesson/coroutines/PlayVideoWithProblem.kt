/*
 * Starts the media for a problem that the lesson has moved to. Audio problems get a MediaPlayer
 * built on the IO dispatcher. F-type problems play their example clip in the overlay. Every other
 * problem closes the overlay.
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import app.util.hasAudio
import app.util.isFType
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LessonActivity.playVideoWithProblem(problem: ProblemInfo) {
    // Stopping the earlier audio runs in the lifecycleScope context and completes before any new
    // player is created below.
    withContext(lifecycleScope.coroutineContext) {
        playVideoWithProblemStep()
    }
    // The URL is read before the hasAudio check and may be null. It is passed unchanged to the
    // player setup.
    val audioUrl: String? = lessonPlayerViewModel.audioUrl
    if (problem.hasAudio()) {
        withContext(Dispatchers.IO) {
            playVideoWithProblemPlayerSetup(audioUrl)
        }
        return
    }
    if (!problem.isFType()) {
        playerOverlay?.dismiss()
        return
    }
    // Missing example data still plays, with an empty id and a 0 to 0 caption range.
    val videoOrigId: String = problem.patternExampleInfo?.video?.origId ?: ""
    val captionStart = problem.patternExampleInfo?.captionStart ?: 0L
    val captionEnd = problem.patternExampleInfo?.captionEnd ?: 0L
    val themeColor = themeColors?.first ?: android.graphics.Color.WHITE
    // The suspend is cancellable, so a coroutine cancelled during these 400 ms plays nothing.
    delay(400)
    playerOverlay?.startPlayback(videoOrigId, captionStart, captionEnd, themeColor)
    playerOverlay?.setRootVisible(true)
}
