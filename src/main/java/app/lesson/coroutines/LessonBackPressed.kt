/*
 * Forwards a back press to the activity's onBackPressed from within a coroutine.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

internal class LessonBackPressed(
    private val activity: LessonActivity
) {
    suspend fun run() {
        activity.onBackPressed()
    }
}
