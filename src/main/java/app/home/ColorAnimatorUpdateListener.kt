package app.home

import android.animation.ValueAnimator
import app.ui.levelprogress.LevelProgressDrawable
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment
import app.util.applyAlpha
import app.util.colorStateList

/**
 * Animator update listener for two targets: with [kind] 0 it tints the background of a
 * [StartNewRoundFragment], otherwise it hands the animated value to a [LevelProgressDrawable].
 */
class ColorAnimatorUpdateListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // A target of the wrong type throws ClassCastException.
                val fragment = target as StartNewRoundFragment
                fragment.binding.selectedThemeBg.backgroundTintList =
                    colorStateList((animation.animatedValue as Int).applyAlpha(5))
            }

            else -> {
                val drawable = target as LevelProgressDrawable
                drawable.animatedLevel = animation.animatedValue as Int
                // Forces a redraw so the new value takes effect.
                drawable.invalidateSelf()
            }
        }
    }
}
