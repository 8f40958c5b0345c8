/*
 * Applies each animation frame to a view: mode 0 sets the layout width from an Int value and
 * re-lays out the view; any other mode sets the background colour.
 */
package app.lesson.patternintro

import android.animation.ValueAnimator
import android.view.View

class AnimationValueUpdater(private val mode: Int, private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (mode) {
            0 -> (anim.animatedValue as? Int)?.let {
                view.layoutParams.width = it
                view.requestLayout()
            }
            else -> view.setBackgroundColor(anim.animatedValue as Int)
        }
    }
}
