/*
 * When a progress animation starts, shows the given view with a rounded-rectangle background
 * tinted in the fragment's theme colour. The change is launched in the fragment's lifecycleScope
 * and waits until the fragment is STARTED, so it can happen after the animation has already begun.
 */
package app.lesson.patternintro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.util.colorStateList
import com.jalnelia.mangolingo.R

class ProgressAnimationListener(private val fragment: PatternIntroFragment, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        fragment.lifecycleScope.launchWhenStarted {
            view.isVisible = true
            view.background =
                ResourcesCompat.getDrawable(
                    fragment.resources, R.drawable.background_rect_radius_4dp, null
                )
            view.backgroundTintList = colorStateList(fragment.getThemeColor())
        }
    }
}
