/*
 * Waits, checking every 100 ms, until the activity has a lesson view model. Then it resumes the
 * lesson only if the state is INTRO_IN_PLAYING.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.lesson3.LessonViewModel
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.delay

internal class IntroStartCoroutine(
    private val activity: LessonActivity
) {
    suspend fun run() {
        while (activity.lessonVm == null) {
            delay(100)
        }

        // Because of the safe cast, resumeLesson runs only when lessonVm is a LessonViewModel. Any
        // other type is skipped.
        if(activity.lessonVm?.state?.value == LessonState.INTRO_IN_PLAYING) {
            (activity.lessonVm as? LessonViewModel)?.resumeLesson()
        }
    }
}
