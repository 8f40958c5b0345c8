/*
 * Measures the example player view once, on the first layout with a non-zero right edge. It stores
 * the window-relative bounds as the fragment's anchor rectangle and then starts observing the
 * selected index.
 */
package app.lesson.patternintro

import android.graphics.Rect
import android.view.View
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.ExamplePlayerFragment

class ExamplePlayerLayoutListener(private val fragment: ExamplePlayerFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself and checking that anchorRect is null make this run at most once.
        if (fragment.anchorRect == null && view != null && right != 0) {
            view.removeOnLayoutChangeListener(this)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val (x, y) = location
            // For example, location (40, 300) with width 200 and height 120 gives Rect(40, 300,
            // 240, 420).
            fragment.anchorRect = Rect(x, y, x + (right - left), y + (bottom - top))
            fragment.recognitionController?.selectedIndex?.observe(
                fragment.viewLifecycleOwner
            ) { fragment.onIndexChanged(it) }
        }
    }
}
