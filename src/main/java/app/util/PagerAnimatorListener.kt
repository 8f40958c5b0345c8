/*
 * Starts and ends a pager fake drag from animator callbacks.
 */
package app.util

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

// Fake-drags the pager for the duration of the animation
class PagerAnimatorListener(
    private val pager: ViewPager2
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) {
        // A fake drag does not start while the user is dragging, so it is ended only if one is
        // active.
        if (pager.isFakeDragging)
            pager.endFakeDrag()
    }

    /**
     * Animator.cancel also triggers onAnimationEnd, which ends the drag.
     */
    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationStart(animation: Animator?) {
        pager.beginFakeDrag()
    }
}
