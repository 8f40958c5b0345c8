/*
 * Wraps an animation in a ViewPager2 fake drag: the drag begins when the animation starts and ends
 * when it finishes, so fakeDragBy calls made in between take effect.
 */
package fragments.topic.outro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.viewpager2.widget.ViewPager2

class PagerAnimatorListener(private val pager: ViewPager2): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        pager.endFakeDrag()
    }

    override fun onAnimationStart(animation: Animator) {
        pager.beginFakeDrag()
    }
}
