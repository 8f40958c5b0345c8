/*
 * Copies the animator's current Int value into the lesson top board's progress bar on each call.
 */
package app.lesson.coroutines

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class ProgressAnimUpdater(private val activity: LessonActivity, private val valueAnim: ValueAnimator) {

    fun run() {
        activity.binding.topBoard.progressBar.progress = valueAnim.animatedValue as Int
    }
}
