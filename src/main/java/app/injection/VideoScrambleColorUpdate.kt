/*
 * Marks the video scramble fragment as loaded, after the retake check picks a black tint of alpha
 * 12 for retakes or 51 otherwise.
 */
package app.injection

import android.graphics.Color
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment

internal fun VideoScrambleColorUpdate(fragment: VideoScrambleSingleTrialFragment) {
    // The computed tint is not applied anywhere.
    if (fragment.problemViewModel?.isRetakeLesson == true) {
        Color.argb(12, 0, 0, 0)
    } else {
        Color.argb(51, 0, 0, 0)
    }
    fragment.isLoaded = true
}
