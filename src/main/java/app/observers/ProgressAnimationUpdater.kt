/*
 * Coroutine block that copies a ValueAnimator's current value onto the toolbar progress bar. It
 * writes secondary progress when secondary is true and primary progress otherwise.
 */
package app.observers

import android.animation.ValueAnimator
import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationUpdater(
    private val secondary: Boolean,
    private val activity: DraleDorActivity,
    private val animator: ValueAnimator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (secondary) {
            // The cast throws if the animator yields non-Int values, such as those from a float
            // animator.
            activity.binding.toolbar.progressBar.secondaryProgress = animator.animatedValue as Int
        } else {
            activity.binding.toolbar.progressBar.progress = animator.animatedValue as Int
        }
    }
}
