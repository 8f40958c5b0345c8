/*
 * Animation listener that, at the end, makes the text view invisible, so it keeps its layout
 * space, and disabled, so it takes no input.
 */
package app.injection

import android.view.View
import android.view.animation.Animation
import android.widget.TextView

class HideOnAnimationEnd(private val view: TextView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.INVISIBLE
        view.isEnabled = false
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
