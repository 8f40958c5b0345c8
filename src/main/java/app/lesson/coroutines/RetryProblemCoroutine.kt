/*
 * Logs a retry event with the current problem type and an "O" or "X" marker for correctness. It
 * then calls retry and restart on the problem view model inside its scope.
 */
package app.lesson.coroutines

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.problem2.retry
import kotlinx.coroutines.launch

fun retryProblem(
    lessonActivity: LessonActivity,
    isCorrect: Boolean
) {
    val problemType = lessonActivity.problemVm.currentProblemType()
    val correct = if (isCorrect) "O" else "X"
    Analytics.instance.logSuffixedEvent(
        "retry",
        "exercise_app",
        bundleOf("problem_type" to problemType, "correct" to correct)
    )
    // Both calls run one after the other in a single coroutine, so restart always follows retry.
    lessonActivity.problemVm.viewModelScope.launch {
        lessonActivity.problemVm.retry()
        lessonActivity.problemVm.restart() // the same problem is asked again
    }
}
