/*
 * Handles a finished problem: it animates progress to completion, shows answer feedback when no
 * problem popup is showing, closes the player overlay, finishes a training game when a practice
 * info view model exists, and checks the first activity of the day.
 */
package app.lesson.coroutines

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.launch
import app.support.AppHelpers
import unnamed.isK2Type

suspend fun ProblemDoneCoroutine(
    result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    activity: LessonActivity
) {
    result ?: return
    val ctx = activity
    val vm = ctx.problemVm
    // Index and size are read now, so the launched animation uses the values from when the problem
    // finished.
    val currentIndex = vm.problemIndex

    val listSize = vm.problems.size
    ctx.lifecycleScope.launchWhenStarted {
        SetProgressCompleteCoroutine(ctx, listSize, currentIndex)
    }

    // A null problem info from the result throws here.
    val problemInfo = AppHelpers.getProblemInfo(result)!!

    // Feedback is only shown when no problem popup is currently on screen
    if (ctx.problemPopup == null || !ctx.problemPopup!!.isShowing) {
        // When isK2Type() is true, grading uses correctSpeakingForTypeK; otherwise it uses
        // correct. A null flag counts as wrong.
        val correct = if (problemInfo.isK2Type()) {
            problemInfo.correctSpeakingForTypeK == true
        } else {
            problemInfo.correct == true
        }
        ctx.problemVm.checkAnswerLiveData.value = correct
        ctx.problemPopup?.dismiss()
        ctx.problemPopup = null

        ctx.lifecycleScope.launch {
            ctx.buildFeedbackState(problemInfo, correct)
        }
    }

    ctx.playerOverlay?.dismiss()

    if (ctx.hasPracticeInfoVm) {
        FinishTrainingGame(ctx, result)
    }
    ctx.configViewModel.checkFirstActiveToday()
}
