/*
 * Builds a horizontal shake animation for a view and returns it without starting it, so the caller
 * decides when it runs.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator

object ViewAnimations {

    fun shakeView(view: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", -3f, 3f)
        animator.interpolator = CycleInterpolator(5f)
        animator.duration = 300

        animator.addListener(object : AnimatorListenerAdapter() {
            // Reset is needed because the cycle ends with a fraction of 0, which maps to the start
            // value -3 rather than 0.
            override fun onAnimationEnd(animation: Animator) {
                view.translationX = 0f
            }
        })

        return animator
    }

}
