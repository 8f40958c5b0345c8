/*
 * Plays the check-off effect on one pattern row. It swaps in an animated checkmark drawable and
 * starts it, then after a delay pulses the icon while fading the row background to white. When the
 * animator set ends, the icon becomes the static checked square. Nothing here suspends: the
 * animators are started and the function returns at once.
 */
package app.pelrafen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import app.binding.PatternItemBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment

suspend fun checkUpTestCompleteCheckboxAnimationCoroutine(
    fragment: WelbeVelListFragment,
    binding: PatternItemBinding,
    background: Int
){
    val drawable = fragment.resources.getDrawable(
        R.drawable.ic_checked_animation_square,
        null
    )
    binding.stateIcon.setImageDrawable(drawable)
    (drawable as AnimatedVectorDrawable).start()

    // Scale keyframes 1 → 1.02 → 1 give a 2% bump that settles back within the same 1000 ms. The
    // row colour is interpolated in ARGB, so each channel blends smoothly.
    val animationSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                binding.stateIcon,
                "scaleX",
                1f,
                1.02f,
                1f
            ),
            ObjectAnimator.ofFloat(
                binding.stateIcon,
                "scaleY",
                1f,
                1.02f,
                1f
            ),
            ObjectAnimator.ofArgb(
                binding.root,
                "backgroundColor",
                background,
                Color.WHITE
            )
        )
        // The 500 ms delay lets the vector checkmark draw before the pulse and fade begin, so the
        // effect finishes 1500 ms after start().
        startDelay = 500
        duration = 1000
    }

    // onAnimationEnd also fires if the set is cancelled, so the row still ends on the static
    // checked icon.
    animationSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.stateIcon.setImageResource(R.drawable.ic_study_checked_square)
        }
    })
    animationSet.start()
}
