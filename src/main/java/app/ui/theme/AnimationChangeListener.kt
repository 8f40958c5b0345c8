/*
 * Stores the newest animation as the fragment's glow animation, cancelling any earlier one first
 * so only the latest runs, and turns on outline clipping for its container.
 */
package app.ui.theme

import android.view.animation.Animation
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment

class AnimationChangeListener(
    private val fragment: MainThemeDetailFragment
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        fragment.binding.animationContainer.setClipToOutline(true)
        if (fragment.glowAnimation != null) {
            fragment.glowAnimation?.cancel()
            fragment.glowAnimation = null
        }
        fragment.glowAnimation = it
    }
}
