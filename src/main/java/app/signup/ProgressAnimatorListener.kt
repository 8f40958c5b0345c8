package app.signup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment

/**
 * Listener for the progress bar animation of [SurveyPageContinuation]:
 * sets the progress bar to [progress] once the animation ends.
 */
internal class ProgressAnimatorListener(
    private val fragment: SignupFragment,
    private val progress: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also runs after a cancel, so the bar still ends at progress. The update
        // waits until the fragment is resumed.
        fragment.lifecycleScope.launchWhenResumed {
            fragment.binding.progressBar.setProgress(progress)
        }
    }
}
