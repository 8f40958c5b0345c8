/*
 * Callable that runs whichever speakingSkipAction the activity holds at the moment it is invoked.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class LessonRetryLambda(
    private val activity: LessonActivity
) : () -> Unit{

    override fun invoke() {
        activity.speakingSkipAction.invoke()
    }
}
