/*
 * Fills the top board's progress bar with the current step and marks the next step as secondary
 * progress, while runCatching swallows any failure, such as a failed cast.
 */
package app.lesson.coroutines

import app.binding.ProgressIntroBinding
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class SetProgressCompleteCoroutine(private val activity: LessonActivity, private val max: Int, private val progress: Int, ) {
    suspend operator fun invoke() {
        runCatching {
            with((activity.binding.topBoard as ProgressIntroBinding).progressBar) {
                this.max = this@SetProgressCompleteCoroutine.max * 100
                this.progress = this@SetProgressCompleteCoroutine.progress * 100
                // For max 10 and progress 3, the bar gets max 1000, progress 300 and secondary
                // 400.
                this.secondaryProgress = (this@SetProgressCompleteCoroutine.progress + 1) * 100
            }
        }
    }
}
