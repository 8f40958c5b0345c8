/*
 * Applies one animation frame as a pager fake drag, using the change since the last frame and
 * negating it so that rising values scroll forward. For example, values 0, 400 and 1000 drag by
 * -400 and then -600.
 */
package fragments.topic.outro

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class ScrollAnimationCoroutine(
    private val animator: ValueAnimator,
    private val valueHolder: Ref.IntRef,
    private val pager: ViewPager2,
) {
    fun run() {
        val currentValue = animator.animatedValue as Int
        val currentPxToDrag = (currentValue - valueHolder.element).toFloat()
        pager.fakeDragBy(-currentPxToDrag)
        valueHolder.element = currentValue
    }
}
