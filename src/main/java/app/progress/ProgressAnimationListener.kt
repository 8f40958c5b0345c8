/*
 * Passes each animated value of a ValueAnimator to a CircularProgressBar. Outside indeterminate
 * mode it sets the bar's progress, and in indeterminate mode it goes through the bar's static
 * helpers along with a start-angle offset.
 */
package app.progress

import android.animation.ValueAnimator
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class ProgressAnimationListener(private val progressBar: CircularProgressBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress: Float = animation.animatedValue as? Float ?: return
        if (progressBar.indeterminateMode) {
            CircularProgressBar.b(progressBar, progress)
        } else {
            progressBar.progress = progress
        }

        if (progressBar.indeterminateMode) {
            // Maps 0–100 onto 0–360 degrees and then adds 270: progress 25 gives 90, so the offset
            // is 360 when e(y) is true and 180 otherwise.
            val newOffset: Float = progress * 360 / 100
            CircularProgressBar.c(progressBar, progressBar.e(progressBar.y).let { isClockwise -> if (isClockwise) newOffset else -newOffset }.let { offset -> offset + 270 }
            )
        }
    }
}
