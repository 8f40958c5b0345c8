package app.lesson.patternintro

import android.view.View

/**
 * Runs the given callback, which resumes the lesson.
 */
class SetNextClickListener(private val fragment: SampleSentencesFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        f.e_2.c(fragment).j {
            // If activityViewModel is null, nothing is resumed.
            fragment.activityViewModel?.resumeLesson()
        }
    }
}
