/*
 * Suspending wrapper that stops the current audio before new media starts.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

suspend fun LessonActivity.playVideoWithProblemStep() {
    stopAudioPlayback()
}
