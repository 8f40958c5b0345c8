package app.lesson.coroutines

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlin.jvm.internal.Ref

/**
 * With updateType 0, first must be a LessonActivity and second a ValueAnimator; otherwise an
 * IntRef and a ViewPager2.
 */
class ValueUpdateListener(val first: Any, val second: Any, val updateType: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(updateType) {
            0 -> {
                val activity = first as LessonActivity
                val progressAnimator = second as ValueAnimator
                activity.lifecycleScope.launchWhenStarted {
                    ProgressAnimUpdater(activity, progressAnimator).run()
                }
            }
            else -> {
                // drags the pager by the change since the previous frame
                val value = first as Ref.IntRef
                val viewPager = second as ViewPager2
                val vpCurrent = animation.animatedValue as Int
                // A previous value of 100 and a current value of 140 give fakeDragBy(-40).
                val rawDfX = (vpCurrent - value.element)
                viewPager.fakeDragBy(-(rawDfX.toFloat()))
                // Storing the value makes the next frame's delta relative to this one.
                value.element = vpCurrent
            }
        }
    }
}
