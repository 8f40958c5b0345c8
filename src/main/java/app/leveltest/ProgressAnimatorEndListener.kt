/*
 * Animator listener that, once an animation ends, sets the container's progress bar to the stored
 * value, deferred until the fragment is resumed.
 */
package app.leveltest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope

class ProgressAnimatorEndListener(
    private val fragment: RetakeLevelTestContainerFragment,
    private val progressValue: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.lifecycleScope.launchWhenResumed {
            fragment.binding.progress.setProgress(progressValue)
        }
    }
}
