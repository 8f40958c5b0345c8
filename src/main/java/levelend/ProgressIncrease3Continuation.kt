/*
 * Shows the animator's present Int value in the progress label using the loading-progress format
 * string. A non-Int animated value makes the cast fail with ClassCastException.
 */
package levelend

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment

class ProgressIncrease3Continuation(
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
