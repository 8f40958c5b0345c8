/*
 * Makes the theme image clip to its outline, cancels any animation the fragment was tracking, and
 * records the new one as current.
 */
package app.lesson.result

import android.view.animation.Animation

internal class ThemeAnimationLambda(
    private val themeFragment: ReviewThemeFragment
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        themeFragment.binding.themeImage.clipToOutline = true
        themeFragment.currentAnimation?.let {
            it.cancel()
            themeFragment.currentAnimation = null
        }
        themeFragment.currentAnimation = animation
    }
}
