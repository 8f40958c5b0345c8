/*
 * Places the player overlay popup over the example-player anchor once the pattern intro is on its
 * video page. run checks every 100 ms until the activity has a patternIntroVm, then reads the
 * current page once. Any other page, or a missing anchor view, leaves the overlay untouched.
 */
package app.lesson.coroutines

import android.view.View
import app.lesson.speaking.PatternPage
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.delay

internal class ExamplePlayerPopupUpdate(
    private val activity: LessonActivity,
    private val popupY: Int,
    private val popupWidth: Int,
    private val popupHeight: Int
) {
    suspend fun run() {
        while (activity.patternIntroVm == null)
            delay(100)
        when (activity.patternIntroVm?.currentPage?.value) {
            PatternPage.VIDEO -> {
                activity.findViewById<View>(R.id.example_player_anchor)?.let { anchorView ->
                    activity.playerOverlay?.update(0, popupY, popupWidth, popupHeight)
                    val anchorXy = IntArray(2)
                    anchorView.getLocationInWindow(anchorXy)
                    // isShowing == false is false when playerOverlay is null, so a missing overlay
                    // is never shown. An overlay that is already showing only gets the update
                    // above.
                    if (activity.playerOverlay?.isShowing == false) {
                        activity.playerOverlay?.showPopupWindow(anchorView, anchorXy[1])
                    }
                }
            }
            else -> {}
        }
    }
}
