/*
 * Places the player overlay popup over the problem-player anchor once the current problem is
 * ready. run checks every 100 ms until problemVm exists, then checks the current problem's state
 * once. No current problem, a state other than READY, or a missing anchor leaves the overlay as it
 * is.
 */
package app.lesson.coroutines

import android.view.View
import app.problem2.ProblemState
import app.support.AppHelpers
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.delay

internal class ProblemPlayerPopupUpdate(
    private val activity: LessonActivity,
    private val popupY: Int,
    private val popupWidth: Int,
    private val popupHeight: Int
) {
    suspend fun run() {
        while (activity.problemVm == null) {
            delay(100)
        }
        activity.problemVm?.currentProblemLiveData?.value?.let { problem ->
            if (AppHelpers.getProblemState(problem.value) == ProblemState.READY) {
                activity.findViewById<View>(R.id.problem_player_anchor)?.let { anchorView ->
                    activity.playerOverlay?.update(0, popupY, popupWidth, popupHeight)
                    val anchorXy = IntArray(2)
                    anchorView.getLocationInWindow(anchorXy)
                    if (activity.playerOverlay?.isShowing == false) {
                        // Index 1 of the array filled by getLocationInWindow is the anchor's y in
                        // the window. That y is passed along as the show position.
                        activity.playerOverlay?.showPopupWindow(anchorView, anchorXy[1])
                    }
                }
            }
        }
    }
}
