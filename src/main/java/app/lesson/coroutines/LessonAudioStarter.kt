/*
 * Starts the activity's media player as soon as one exists, checking every 100 ms until it is set.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.delay

internal class LessonAudioStarter(
    private val activity: LessonActivity
) {
    suspend fun run() {
        while (activity.mediaPlayer == null) {
            delay(100)
        }
        activity.mediaPlayer?.start()
    }
}
