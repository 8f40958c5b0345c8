/*
 * Updates the progress text with the animator's current frame value, formatted by the curriculum
 * loading string. The animated value must be an Int, or the cast throws.
 */
package levelend

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment

class ProgressIncrease2Continuation(
    private val fragment: CurriculumLoadingFragment,
    private val animator: ValueAnimator,
) {
    fun invokeSuspend() {
        fragment.binding.txtProgress.text = fragment.resources.getString(
            R.string.curriculum_loading_progress,
            animator.animatedValue as Int
        )
    }
}
