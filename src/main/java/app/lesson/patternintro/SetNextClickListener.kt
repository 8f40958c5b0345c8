/*
 * Click handler that ignores the clicked view and asks the activity view model to resume the
 * lesson once the fragment is started.
 */
package app.lesson.patternintro

import android.view.View
import androidx.lifecycle.lifecycleScope

class SetNextClickListener(private val fragment: SampleSentencesFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.activityViewModel?.resumeLesson()
        }
    }
}
