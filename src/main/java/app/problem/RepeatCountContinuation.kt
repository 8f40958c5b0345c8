/*
 * Shows the see-again count on the repeat label unless the lesson is a retake: after a 400 ms
 * pause it sets singular or plural text and, for positive counts, slides the label in over 250 ms.
 */
package app.problem

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment
import kotlinx.coroutines.delay

suspend fun repeatCountContinuation(fragment: ProblemBaseFragment, seeAgainCount: Int) {
    fragment.run {
        if (problemViewModel?.isRetakeLesson == true) return
        // Exactly 1 picks the singular string; any other value, 0 included, is formatted into
        // repeat_multiple.
        val seeAgainString = if (seeAgainCount == 1) {
            getString(R.string.repeat)
        } else {
            getString(R.string.repeat_multiple, seeAgainCount)
        }
        binding.repeatText.run {
            delay(400L)
            text = seeAgainString
            // Start off-screen to the left, then slide in
            translationX = -width.toFloat()
            if (seeAgainCount > 0) {
                this@run.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(this@run, "translationX", 0f).run {
                    interpolator = AccelerateInterpolator(0.7f)
                    duration = 250
                    start()
                }
            }
        }
    }
}
