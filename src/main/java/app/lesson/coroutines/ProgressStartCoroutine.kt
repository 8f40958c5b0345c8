/*
 * Animates the top board progress bar, where each problem is worth 100 units, to the current
 * problem's position.
 */
package app.lesson.coroutines

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

suspend fun ProgressStartCoroutine(activity: LessonActivity, currentIndex: Int, problemsSize: Int) {
    val currentProgress = activity.binding.topBoard.progressBar.progress
    val startProgress = currentIndex * 100

    // Returns early when the bar already sits at currentIndex * 100, for example 300 for index 3.
    if (currentProgress == startProgress) return

    val endProgress = currentIndex * 100
    val maxProgress = problemsSize * 100

    runCatching {
        activity.binding.topBoard.progressBar.max = maxProgress

        // Two animators run in sequence: the first fills endProgress - 100 to endProgress from 200
        // to 400 ms, and the second fills endProgress to endProgress + 100 from 500 ms. For index
        // 2 of 5, the max is 500 and the bar moves 100→200→300.
        val firstAnimation = ValueAnimator.ofInt(endProgress - 100, endProgress).apply {
            duration = 200
            startDelay = 200

            addUpdateListener { animation ->
                activity.binding.topBoard.progressBar.progress = (animation.animatedValue as Int)
            }
        }

        firstAnimation.start()

        ValueAnimator.ofInt(endProgress, endProgress + 100).apply {
            duration = 200
            startDelay = 500

            addUpdateListener { animation ->
                activity.binding.topBoard.progressBar.progress = (animation.animatedValue as Int)
            }

        }.start()
    }
}
