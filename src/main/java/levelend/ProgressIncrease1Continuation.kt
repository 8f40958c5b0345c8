/*
 * Writes the animator's current value into the progress label through a formatted string resource.
 * The cast needs an animator that produces Int values, or it throws ClassCastException.
 */
package levelend

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment

class ProgressIncrease1Continuation(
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
