/*
 * Handles the user confirming the exit dialog during a lesson. It first cancels the problem
 * countdown. In a practice session that is still playing, it either ends the practice with the
 * problems done so far or cancels the activity when nothing counts as progress. In every other
 * case it logs "drop" analytics for the lesson type and, for get-familiar lessons, the current
 * page, stops audio and finishes the activity.
 */
package app.lesson.coroutines

import analytics2.Analytics
import android.app.Activity
import androidx.core.os.bundleOf
import dialog.DialogFactory
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.lesson.speaking.PatternPage
import app.problem2.ProblemState
import app.support.AppHelpers
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.CoroutineScope
import practice.viewmodel.PracticeViewModel

/**
 * Body of the coroutine launched from showExitDialog when the user leaves the lesson.
 */
internal suspend fun LessonActivity.exitDialogContinuation(scope: CoroutineScope) {
    // Cancelled before either branch so the timer cannot fire while the lesson is being left.
    problemVm?.countDownTimer?.cancel()

    //check lesson state first
    when {
        lessonVm!! is PracticeViewModel && lessonVm!!.state.value == LessonState.PLAYING -> {
            secondDialog?.dismiss()
            // A problem counts as solved once its `correct` field is non-null, whether the answer
            // was right or wrong.
            val solvedSize = problemVm!!.problems.count { (it as ProblemInfo?)?.correct != null }
            // Only a single solved problem at index 0 that is not yet PROBLEM_DONE counts as no
            // progress. A missing current problem is treated as READY. Example: solvedSize 1,
            // problemIndex 0, state READY gives false and leads to the cancel path; solvedSize 0
            // is always false.
            val practiceNeeded = solvedSize != 0 && (
                    solvedSize != 1 || (problemVm!!.problemIndex != 0) || ((problemVm!!.currentProblemLiveData.value?.let { AppHelpers.getProblemState(it) } ?: ProblemState.READY) == ProblemState.PROBLEM_DONE)
                    )
            // The practice is closed with the problems up to the current one.
            if (practiceNeeded) {
                practiceInfoVm!!.whenPracticeDone()
                (lessonVm!! as PracticeViewModel).endPractice(
                    problemVm!!.copyProblemsUntilCurrent()
                )
            } else {
                // Nothing worth saving, so the caller receives RESULT_CANCELED instead of a
                // practice result.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            return
        }

        else -> {
            // Analytics errors are caught and ignored so the exit still stops audio and finishes.
            // Lesson types not listed below log no event.
            try {
                //let's also log analytics
                (
                        when (problemVm!!.lessonType) {
                            is LessonType.Normal -> "lesson_home"
                            is LessonType.Revisit.RevisitAll -> "tryagain_home"
                            is LessonType.CheckUpTest -> "checkup_home"
                            is LessonType.WrongAnswer -> "review_home"
                            else -> null
                        }
                        )?.let {
                        Analytics.instance.logSuffixedEvent(
                            "drop",
                            it,
                            problemVm!!.progressBundle
                        )
                    }
            } catch (e: Throwable) {}
            stopAudioPlayback()
            //analytics
            if (lessonVm!!.state.value == LessonState.START && lessonTracker != null) {
                // A page-level drop is logged only while a get-familiar tracker exists and the
                // lesson is still in START.
                lessonTracker?.let {
                    val pageList = it.pageList
                    if (it.currentIndex.value != null) {
                        val index = it.currentIndex.value!!
                        val page = when (pageList[index]) {
                            PatternPage.START -> "000_dialogue"
                            // The label is the 1-based position of this page among the TEXT_PLAYER
                            // and SAMPLE_SENTENCES pages, times 100. Example: pages [START,
                            // TEXT_PLAYER, SAMPLE_SENTENCES] at index 2 give filtered [1, 2],
                            // indexOf 1, and "200_example".
                            PatternPage.TEXT_PLAYER -> "${(pageList.indices
                                .filter { i -> pageList[i] == PatternPage.TEXT_PLAYER || pageList[i] == PatternPage.SAMPLE_SENTENCES }
                                .indexOf(index) + 1) * 100}_example"
                            PatternPage.SAMPLE_SENTENCES -> "${(pageList.indices
                                .filter { i -> pageList[i] == PatternPage.TEXT_PLAYER || pageList[i] == PatternPage.SAMPLE_SENTENCES }
                                .indexOf(index) + 1) * 100}_example"
                            PatternPage.UNSCRAMBLE -> "${(pageList.indices
                                .filter { i -> pageList[i] == PatternPage.UNSCRAMBLE }
                                .indexOf(index) + 1) * 100}_blank"
                            // Speaking pages start at offset 2, so the first one is
                            // "200_speaking".
                            PatternPage.SPEAKING -> "${(pageList.indices
                                .filter { i -> pageList[i] == PatternPage.SPEAKING }
                                .indexOf(index) + 2) * 100}_speaking"
                            PatternPage.SPELLING -> "300_spelling"
                            PatternPage.USAGE_TIP -> "100_tip"
                            // Video pages also start at offset 2, so the first clip is "200_clip".
                            PatternPage.VIDEO -> "${(pageList.indices
                                .filter { i -> pageList[i] == PatternPage.VIDEO }
                                .indexOf(index) + 2) * 100}_clip"
                        }
                        val bundle = bundleOf("page" to page)
                        // Logged under the GetFamiliar event name whatever the actual lesson type.
                        Analytics.instance.logSuffixedEvent(
                            "drop",
                            DialogFactory.eventNameOf(LessonType.Normal.GetFamiliar),
                            bundle
                        )
                    }
                }
            } else if (lessonVm!!.state.value == LessonState.PLAYING && problemVm!!.lessonType is LessonType.Normal.GetFamiliar) {
                // Leaving get-familiar after it has moved to PLAYING is always reported as the
                // fixed "500_warmup" page.
                Analytics.instance.logSuffixedEvent(
                    "drop",
                    DialogFactory.eventNameOf(LessonType.Normal.GetFamiliar),
                    bundleOf("page" to "500_warmup")
                )
            }
            // No result is set on this path before finishing.
            finish()

        }
    }
}
