/*
 * Feeds each sweep frame, 1 to 100, into animatedLevel and invalidates the drawable so the bars
 * redraw at that percent of full height.
 */
package app.ui.levelprogress

import android.animation.ValueAnimator

internal class ProgressUpdateListener(private val progressDrawable: LevelProgressDrawable) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressDrawable.animatedLevel = animation.animatedValue as Int
        progressDrawable.invalidateSelf()
    }
}
