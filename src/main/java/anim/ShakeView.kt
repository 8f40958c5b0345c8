package anim

import android.animation.ObjectAnimator
import android.view.View
import app.ui.animation.ViewAnimations

/** The wrong-answer shake of a view; the caller starts it. */
fun View.shakeView(): ObjectAnimator = ViewAnimations.shakeView(this)
