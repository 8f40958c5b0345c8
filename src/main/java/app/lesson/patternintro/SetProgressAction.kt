/*
 * Animates one step of the progress indicator. Step 0 only fills the first bar. Each later step
 * plays the previous check mark's scale animation and then fills the next bar.
 */
package app.lesson.patternintro

import android.animation.AnimatorSet
import android.view.View

internal fun PatternIntroFragment.setProgressAction(step: Int) {
    // For example, step 2 scales check2 and then fills vProgress3, while any step outside 0..4
    // plays nothing.
    val animators = when (step) {
        0 -> arrayOf(createProgressAnimator(binding.vProgress1))
        1 -> arrayOf(
            createCheckAnimator(binding.check1),
            createProgressAnimator(binding.vProgress2)
        )

        2 -> arrayOf(
            createCheckAnimator(binding.check2),
            createProgressAnimator(binding.vProgress3)
        )

        3 -> arrayOf(
            createCheckAnimator(binding.check3),
            createProgressAnimator(binding.vProgress4)
        )

        4 -> arrayOf(
            createCheckAnimator(binding.check4),
            createProgressAnimator(binding.vProgress5)
        )

        else -> null
    }
    if (animators != null) {
        AnimatorSet().apply {
            // Playing in sequence makes the check animation finish before the next bar starts.
            playSequentially(animators.toList())
        }.start()
    }
}

private fun PatternIntroFragment.createProgressAnimator(view: View) = PatternIntroFragment.createProgressAnimator(this, view)

private fun PatternIntroFragment.createCheckAnimator(view: View) = PatternIntroFragment.createScaleAnimator(this, view)
