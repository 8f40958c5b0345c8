/*
 * Animation listener for a SpeedMatchFragment text view: at the end, the view takes the fragment's
 * dimColor as background and its pendingIndex value as text color.
 */
package app.injection

import android.view.animation.Animation
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment

class ColorOnAnimationEnd(private val view: TextView, private val fragment: SpeedMatchFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        view.setBackgroundColor(fragment.dimColor)
        view.setTextColor(fragment.pendingIndex)
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
