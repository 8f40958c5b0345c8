package app.lesson.coroutines

import android.view.Gravity
import app.popup.ChildHost
import app.popup.PopupButtonCallback
import app.popup.ResultPopupWindow
import app.popup.ScorePopup
import app.popup.ScorePopupMessage
import app.report.ReportProblemFragment
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/**
 * The popup of a graded problem (ProblemDoneCoroutine): the correct one (ResultPopupWindow) or the
 * wrong one (ScorePopup). Continue closes it and loads the next problem, retry asks the problem again,
 * the flag reports it.
 */
internal fun LessonActivity.buildFeedbackState(problemInfo: ProblemInfo, correct: Boolean) {
    val callback = object : PopupButtonCallback {
        override fun next() {
            problemPopup?.dismiss()
            problemPopup = null
            problemVm.nextProblem()
        }

        override fun onRetry2() {
            ReportProblemFragment().show(supportFragmentManager, ReportProblemFragment::class.java.simpleName)
        }

        override fun onContinue() {}

        override fun onBookmarkChanged(isBookmarked: Boolean) {
            problemPopup?.dismiss()
            problemPopup = null
            retryProblem(this@buildFeedbackState, isBookmarked)
        }
    }
    val message = ScorePopupMessage.TextMessage(null)
    problemPopup = if (correct) {
        ResultPopupWindow(layoutInflater, false, false, problemVm.correctCountLiveData.value ?: 0, message, callback, false, null)
    } else {
        ScorePopup(layoutInflater, false, message, false, callback, false, null)
    }
    problemPopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
}

/** A training game counts each problem done: lives and score (PracticeInfoViewModel.onAnswered). */
internal fun FinishTrainingGame(activity: LessonActivity, result: Result<Pair<ProblemInfo, ProblemInfoStatus>>) {
    val info = result.getOrNull()?.first ?: return
    activity.practiceInfoVm.onAnswered(info.correct, info.correct == null, activity.problemVm.problems.size)
}

/** The bookmark state of the problem on screen (LessonObserver): the open popup shows it. */
fun applyBookmarkState(activity: LessonActivity, bookmarked: Boolean) {
    (activity.problemPopup as? ChildHost)?.setBookmarked(bookmarked)
}
