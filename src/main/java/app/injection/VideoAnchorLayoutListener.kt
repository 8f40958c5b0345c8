/*
 * A layout listener that publishes the problem player anchor's window rectangle to the lesson
 * player view model's viewRect.
 */
package app.injection

import android.graphics.Rect
import android.view.View
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment

class VideoAnchorLayoutListener(
    private val fragment: VideoScrambleQuestionFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view?.let {
            // Wait for the first layout that gives the anchor a size, then report its window bounds once.
            if (right != 0) {
                // The listener removes itself before measuring, so later layout passes do not post
                // the rectangle again.
                view.removeOnLayoutChangeListener(this)

                val viewLocation = IntArray(2)
                view.getLocationInWindow(viewLocation)

                // Width and height come from the new bounds and are shifted by the window
                // position. For example, location (40, 300) with left 0, right 320, top 0 and
                // bottom 180 gives Rect(40, 300, 360, 480).
                val viewRect = Rect(
                    viewLocation[0],
                    viewLocation[1],
                    right - left + viewLocation[0],
                    bottom - top + viewLocation[1]
                )
                fragment.lessonPlayerViewModelLazy.value.viewRect.value = viewRect
            }
        }
    }
}
