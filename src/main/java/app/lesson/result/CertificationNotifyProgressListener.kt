/*
 * Animator listener that styles a view when an animation starts and scales in a progress view when
 * the animation ends. On start, it makes the view visible, sets the background_rect_radius_4dp
 * drawable, and tints it with logo_yellow passed through applyAlpha(70). On end, unless reverse or
 * instant is set, it scales progressView on both axes from zero to full size. Both callbacks post
 * their work to the fragment's lifecycle scope.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.support.LifecycleScopes
import app.util.applyAlpha
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch

class CertificationNotifyProgressListener(
    private val fragment: CertificationNotifyFragment,
    private val view: View,
    private val reverse: Boolean,
    private val instant: Boolean,
    private val progressView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        LifecycleScopes.lifecycleScope(fragment).launch {
            // The scale-in runs only for a forward, non-instant animation. Reverse or instant
            // endings leave progressView as it is.
            if (!reverse && !instant) {
                val scaleX =
                    ObjectAnimator.ofFloat(progressView, "scaleX", 0f, 1f)
                val scaleY =
                    ObjectAnimator.ofFloat(progressView, "scaleY", 0f, 1f)
                AnimatorSet().apply {
                    // Both scale animators share this 200 ms duration.
                    duration = 200
                    playTogether(scaleX, scaleY)
                    start()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        LifecycleScopes.lifecycleScope(fragment).launch {
            view.visibility = View.VISIBLE
            view.background = ResourcesCompat.getDrawable(
                fragment.resources,
                R.drawable.background_rect_radius_4dp,
                null
            )
            view.backgroundTintList = fragment.resources.getColor(R.color.logo_yellow, null)
                .applyAlpha(70).colorStateList()
        }
    }
}
