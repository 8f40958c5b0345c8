/*
 * Creates the lesson's MediaPlayer for an audio URL and sends its prepared, completion and error
 * events to the problem handlers.
 */
package app.lesson.coroutines

import android.media.MediaPlayer
import android.net.Uri
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

fun LessonActivity.playVideoWithProblemPlayerSetup(audioUrl: String?) {
    // MediaPlayer.create returns null when creation fails, so the safe calls below then set no
    // listeners.
    mediaPlayer = MediaPlayer.create(this, Uri.parse(audioUrl))
    mediaPlayer?.setOnPreparedListener(problemVm)
    mediaPlayer?.setOnCompletionListener(problemVm)
    mediaPlayer?.setOnErrorListener(onProblemLoadCallback)
}
