package app.signup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment

/**
 * Coroutine body of [SignupFragment]'s background colour change.
 *
 * Animates the background from the colour currently shown to [targetColor]
 * over one second and sets [targetColor] once the animation ends.
 */
class SetBackgroundColorContinuation(
    /** The fragment whose background is repainted. */
    private val fragment: SignupFragment,

    /** Resolved ARGB colour to animate to. */
    private val targetColor: Int,
) {

    suspend operator fun invoke() {
        // ofArgb interpolates each colour channel instead of the raw int. fragment.currentIndex
        // holds the last target colour and is the start value.
        val animator = ObjectAnimator.ofArgb(
            fragment.binding.backgroundView,
            "backgroundColor",
            fragment.currentIndex,
            targetColor,
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The final colour is applied only once the fragment is resumed.
                fragment.lifecycleScope.launchWhenResumed {
                    fragment.binding.backgroundView.setBackgroundColor(targetColor)
                }
            }
        })
        animator.duration = 1000L
        animator.start()
        // This is updated at once, not at the end, so a following change starts from this target
        // even while the animation runs.
        fragment.currentIndex = targetColor
    }
}
