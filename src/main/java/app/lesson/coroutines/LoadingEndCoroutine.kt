/*
 * Once the activity is at least created, opens the exit dialog and passes a lambda that calls
 * showLoadingDialog(true).
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

fun loadingEnd(lessonActivity: LessonActivity) {
    lessonActivity.lifecycleScope.launchWhenCreated {
        showExitDialog(
            lessonActivity
        ) { lessonActivity.showLoadingDialog(true) }
    }
}
