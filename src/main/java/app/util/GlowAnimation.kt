package app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/**
 * Sweeps the glow from the start of its bar to [progress] (0..1 of the parent's width) while fading
 * it out, three times; [onStart] receives the animation so its owner can cancel it.
 */
fun View.startGlowAnimation(progress: Float, onStart: (Animation) -> Unit) {
    val animation = AnimationSet(true).apply {
        addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -progress, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f
            ).apply { repeatCount = 2 }
        )
        addAnimation(AlphaAnimation(1f, 0f).apply { repeatCount = 2 })
        duration = 1000
        repeatCount = 2
    }
    onStart(animation)
    startAnimation(animation)
}

/** [startGlowAnimation] on [view], for callers that pass the view first (LevelBarUpdateJob). */
@JvmName("startGlowAnimationOn")
fun startGlowAnimation(view: View, progress: Float, onStart: (Animation) -> Unit) = view.startGlowAnimation(progress, onStart)
