/*
 * Finishes the lesson activity from within a coroutine.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

internal class PaywallResultFinish(
    private val activity: LessonActivity
) {
    suspend fun run() {
        activity.finish()
    }
}
