/*
 * Shows a tool tip above a ToggleButton while it is checked and dismisses it after two seconds; if
 * the button is unchecked, it dismisses the popup instead. The content is measured first in an
 * invisible TempPopupWindow. The measured height and the anchor rectangle then give the offsets
 * for the real popup.
 */
package app.tooltip

import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun showToolTipCoroutine(
    toggleButton: ToggleButton,
    popup: PopupWindow,
    fragment: Fragment,
    layoutRes: Int,
    text: String,
    anchorRect: Rect,
    onDismiss: Ref.ObjectRef<Job?>
) {
    if (!toggleButton.isChecked) {
        popup.dismiss()
        return
    }

    val anchorWidth = (anchorRect.right - anchorRect.left).toFloat()

    val toolTipView = fragment.layoutInflater.inflate(layoutRes, null, false)
    val tempPopup = TempPopupWindow(toolTipView)
    tempPopup.contentView.rootView.visibility = View.INVISIBLE
    tempPopup.contentView.findViewById<TextView>(R.id.balloon_body).text = text
    tempPopup.showAsDropDown(toggleButton, 0, 0)

    tempPopup.contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
            // Only the first laid-out pass is used: the temporary popup is closed and this
            // listener removed.
            if (v != null && right != 0) {
                tempPopup.dismiss()
                v.removeOnLayoutChangeListener(this)

                val popupHeight = bottom - top

                // Take anchorWidth 64, a popup height of 50 and an anchor height of 30. Then x =
                // 32 - 48 = -16 and y = 16 - 80 = -64, so the popup sits above the button and
                // overlaps its top by 16 pixels.
                val xOffset = ((anchorWidth / 2) - (anchorWidth / 32) * 24).toInt()
                val yOffset = ((anchorWidth / 32) * 8).toInt() + (popupHeight + anchorRect.bottom - anchorRect.top) * -1

                fragment.lifecycleScope.launchWhenStarted {
                    popup.showAsDropDown(
                        toggleButton,
                        xOffset,
                        yOffset
                    )

                    // The two-second job is kept in the shared Ref so that other holders of that
                    // Ref can reach it.
                    onDismiss.element = fragment.lifecycleScope.launchWhenStarted {
                        delay(2000)
                        if (popup.isShowing) {
                            popup.dismiss()
                        }
                    }
                }
            }
        }
    })
}
