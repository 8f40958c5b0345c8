/*
 * Reports a view's on-screen bounds to the lesson player view model after its first real layout,
 * then detaches itself so it reports only once.
 */
package app.injection

import android.graphics.Rect
import android.view.View
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment

class VideoSpeakLayoutListener(
    val videoSpeakFragment: VideoSpeakFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // A zero right edge is taken as not yet laid out, so the listener stays attached for the
        // next pass.
        if (v != null && right != 0) {
            v.removeOnLayoutChangeListener(this)

            val firstPosition = IntArray(2)
            v.getLocationOnScreen(firstPosition)

            val absLeft = firstPosition[0]
            val absTop = firstPosition[1]

            // The size comes from the layout deltas. For example, origin (40, 300), width 200 and
            // height 80 give Rect(40, 300, 240, 380).
            videoSpeakFragment.lessonPlayerViewModel.value.apply {
                viewRect.postValue(
                    Rect(
                        absLeft,
                        absTop,
                        absLeft + right - left,
                        absTop + bottom - top
                    )
                )
            }
        }
    }

}
