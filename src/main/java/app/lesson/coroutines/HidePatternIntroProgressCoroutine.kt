/*
 * Hides the pattern intro progress view on the top board, which must be a ProgressIntroBinding or
 * the cast throws.
 */
package app.lesson.coroutines

import android.view.View
import app.binding.ProgressIntroBinding
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class HidePatternIntroProgressCoroutine(private val activity: LessonActivity) {

    suspend operator fun invoke() {
        (activity.binding.topBoard as ProgressIntroBinding).patternIntroProgress.visibility = View.GONE
    }
}
