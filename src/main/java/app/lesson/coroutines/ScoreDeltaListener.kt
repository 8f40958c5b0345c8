package app.lesson.coroutines

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class ScoreDeltaListener(val delta: Int, val textView: TextView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Cleared and hidden at the end so the delta does not linger.
        textView.text = ""
        textView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        // Positive values get an explicit plus, negatives keep their minus, zero shows nothing: 5
        // gives "+5", -3 gives "-3".
        val text = if (delta > 0) "+$delta"
        else if (delta < 0) "$delta"
        else ""
        textView.text = text
        textView.visibility = View.VISIBLE
    }
}
