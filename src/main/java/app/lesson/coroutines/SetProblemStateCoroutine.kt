/*
 * Applies a loaded problem result to the lesson screen. On success it re-targets the bookmark
 * observer when the problem id changes, and closes open popups unless the problem is done. It then
 * branches on the problem state to update the player or schedule the done flow. On a
 * ProblemLoadException failure it closes the problem popup and ends the lesson flow.
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import app.problem2.ProblemLoadException as ProblemException
import app.problem2.ProblemState
import app.support.getProblemInfo
import app.support.getProblemState
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

class SetProblemStateCoroutine(private val result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, private val activity: LessonActivity) {

    suspend operator fun invoke() {
        // With a null result there is nothing to apply, so the call returns at once.
        if (result == null) return
        when (result.isSuccess) {
            true -> {
                // The observer is swapped only when the id differs from comboCount, so repeated
                // results for the same problem keep the existing observer.
                if (result.getOrNull()?.getProblemInfo() != null && result.getOrNull()
                        ?.getProblemInfo()?.id != activity.comboCount
                ) {
                    result.getOrNull()?.getProblemInfo()?.let { problem ->
                        activity.comboCount = problem.id
                        // Old observers are removed first so that the previous problem's LiveData
                        // stops reporting to this activity.
                        activity.isPlayingLiveData?.removeObservers(activity)
                        activity.isPlayingLiveData =
                            activity.bookmarkViewModel.value.bookmarkRepository.observeBookmarkExists(
                                problem.id,
                                BookmarkType.Problem
                            )
                        activity.isPlayingLiveData?.observe(activity, LessonObserver(activity, 8))
                    }
                }
                // Popups stay open only for PROBLEM_DONE. For any other state, including a null
                // state, both are dismissed and set to null.
                if (result.getOrNull()?.getProblemState() != ProblemState.PROBLEM_DONE) {
                    activity.problemPopup?.dismiss()
                    activity.problemPopup = null
                    activity.scorePopup?.dismiss()
                    activity.scorePopup = null
                }

                when (result.getOrNull()?.getProblemState()) {
                    ProblemState.PROBLEM_STARTED -> {
                        gson.toJson(result.getOrNull()?.getProblemInfo()?.problemData)
                        gson.toJson(result.getOrNull()?.getProblemInfo()?.answerData)

                        activity.playerOverlay?.updateReplayButton(
                            activity.problemVm.problemLiveData.value,
                            1,
                            true
                        )
                        // Theme colors and setProblem apply only while isPlayingProblems is true,
                        // while the replay button update and the text-to-speech stop happen in
                        // either case.
                        if (activity.isPlayingProblems) {
                            activity.applyThemeColors(activity.problemVm.problemLiveData.value)
                        }
                        activity.lifecycleScope.launchWhenResumed { ProblemStartedCoroutine(result, activity) }
                        activity.textToSpeech?.let { it.stop() }
                        if (activity.isPlayingProblems) {
                            activity.lessonPlayerViewModel.setProblem(result.getOrNull()?.getProblemInfo())
                        }
                    }

                    ProblemState.PROBLEM_DONE -> {
                        // The done flow waits until the activity is resumed.
                        activity.lifecycleScope.launchWhenResumed { ProblemDoneCoroutine(result, activity) }
                    }

                    else -> Unit
                }
            }

            false -> {
                // Failures with any other exception type leave the screen unchanged.
                if (result.exceptionOrNull() is ProblemException) {
                    // The last problem's popup (a skip's) closes with the problems, before the end page.
                    activity.problemPopup?.dismiss()
                    activity.problemPopup = null
                    activity.finishLessonFlow()
                }
            }
        }
    }
}
