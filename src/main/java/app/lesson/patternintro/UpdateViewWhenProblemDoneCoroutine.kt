/*
 * Shows the score popup over the whole unscramble screen once a problem is finished, then plays a
 * sound. The sound depends on whether the answer was correct and whether the lesson type is a
 * Topic. The popup is kept in tooltipPopup, is told whether the answer was correct, and ignores
 * touches outside it.
 */
package app.lesson.patternintro

import android.view.Gravity
import android.view.ViewGroup
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.popup2.PatternIntroScorePopup
import app.support.getProblemInfo
import app.ui.effects.PlaySoundCoroutine as PlayRawSound
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateViewWhenProblemDoneCoroutine(
    private val fragment: PatternIntroUnscrambleFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    suspend fun run() {
        with(fragment) {
            tooltipPopup = PatternIntroScorePopup(
                layoutInflater,
                problemResult?.getProblemInfo()?.correct == true,
                fragment
            )

            tooltipPopup?.apply {
                isOutsideTouchable = false
                animationStyle = R.style.problemScorePopupAnimation
                // The popup is first shown at the bottom of the root view, then resized to fill
                // the parent in both directions.
                showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
                update(binding.root, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            if (problemResult?.getProblemInfo()?.correct == true) {
                // Sounds run in the activity's lifecycle scope rather than the fragment's. With no
                // activity attached, no sound plays.
                activity?.let { activity ->
                    val type: LessonType = LessonType.Normal.GetFamiliar
                    // Correct answers use the click-bell chime for Topic lessons and the marimba
                    // done sound otherwise.
                    if (type is LessonType.Topic) {
                        activity.lifecycleScope.launch(block = PlayRawSound(activity, R.raw.chime_clickbell_question, null))
                    } else {
                        activity.lifecycleScope.launch(block = PlayRawSound(activity, R.raw.music_marimba_done, null))
                    }
                }
            } else {
                activity?.let { activity ->
                    val type: LessonType = LessonType.Normal.GetFamiliar
                    // Incorrect answers use the short-off chime for Topic lessons and the double
                    // error chord otherwise.
                    if (type is LessonType.Topic) {
                        activity.lifecycleScope.launch(block = PlayRawSound(activity, R.raw.chime_short_off, null))
                    } else {
                        activity.lifecycleScope.launch(block = PlayRawSound(activity, R.raw.music_marimba_error_chord_2x, null))
                    }
                }
            }
        }
    }
}
