/*
 * Does the same for a ToggleButton anchor as ClickTargetLayoutListener. On the first layout with a
 * non-zero right edge it removes itself, builds the anchor's screen rectangle and passes
 * everything to generateToolTip with the common tool-tip layout.
 */
package app.tooltip

import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CommonToolTipLayoutListener(
    private val popup: PopupWindow,
    private val anchor: ToggleButton,
    private val fragment: Fragment,
    private val text: String,
    private val onDismiss: Ref.ObjectRef<Job?>
) : View.OnLayoutChangeListener {
    private val layoutRes = R.layout.tool_tip_common

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener before doing the work keeps this to a single run, even though
        // layout passes repeat.
        if (v != null && right != 0) {
            v.removeOnLayoutChangeListener(this)
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val anchorX = location[0]
            val anchorY = location[1]

            // Bounds are in screen coordinates: for example, location (20, 500) with size 60x60
            // gives Rect(20, 500, 80, 560).
            val rect = Rect(anchorX, anchorY, anchorX + (right - left), anchorY + (bottom - top))

            generateToolTip(
                popup, anchor, fragment, text, onDismiss, layoutRes, rect
            )
        }
    }
}
