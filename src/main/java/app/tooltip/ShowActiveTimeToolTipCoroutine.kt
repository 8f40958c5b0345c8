/*
 * Shows a tool tip above an anchor and closes it after one second. Its position comes from the
 * anchor's bounds and the popup's measured size. The size is unknown until layout, so the content
 * is first shown in an invisible temporary popup. That popup's layout listener reads the size,
 * dismisses the temporary popup and shows the real one with computed offsets. Calling it while the
 * popup is showing just dismisses it, so repeated calls toggle.
 */
package app.tooltip

import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun showActiveTimeToolTipCoroutine(
    popup: PopupWindow,
    fragment: Fragment,
    layoutRes: Int,
    text: String,
    anchor: View,
    anchorRect: Rect,
    alignToLeftEdge: Boolean,
    onDismiss: Ref.ObjectRef<Job?>
) {
    if (popup.isShowing) {
        popup.dismiss()
        return
    }

    val anchorWidth = (anchorRect.right - anchorRect.left).toFloat()

    val toolTipView = fragment.layoutInflater.inflate(layoutRes, null, false)
    val tempPopup = ActiveTimeTempPopupWindow(toolTipView)
    // Invisible but still laid out, so the size can be measured without the temporary popup
    // appearing on screen.
    tempPopup.contentView.rootView.visibility = View.INVISIBLE
    tempPopup.contentView.findViewById<TextView>(R.id.balloon_body).text = text
    tempPopup.showAsDropDown(anchor, 0, 0)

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
            if (v != null && right != 0) {
                tempPopup.dismiss()
                v.removeOnLayoutChangeListener(this)

                // Take anchorWidth 80, a popup of 200x60 and an anchor height of 40. Left
                // alignment gives x = 40 - 120 = -80. Right alignment gives x = 40 + 80 + 120 -
                // 200 = 40. Then y = -(60 + 40) - 50 = -150, which lifts the popup clear of the
                // anchor plus a further 50.
                val popupWidth = right - left
                val anchorHeight = anchorRect.bottom - anchorRect.top
                val popupHeight = bottom - top

                // 왼쪽 또는 오른쪽으로 수평 위치 조정
                val xOffset = if (alignToLeftEdge) {
                    // 팝업의 왼쪽 끝을 끈의 끝과 맞춤
                    ((anchorWidth / 2) - (anchorWidth / 8) * 12).toInt()
                } else {
                    // 팝업의 오른쪽 끝을 끈의 끝과 맞춤
                    ((anchorWidth / 2) + 8 * (anchorWidth / 8) + (anchorWidth / 8) * 12 - popupWidth).toInt()
                }

                // 끈의 길이만큼 추가 조정 (anchorWidth / 8 * 5)
                val yOffset = -(popupHeight + anchorHeight) - ((anchorWidth / 8) * 5).toInt() // 위치 조정

                fragment.lifecycleScope.launchWhenStarted {
                    popup.showAsDropDown(anchor, xOffset, yOffset)
                    // The auto-dismiss job is stored in the shared Ref so that other holders of
                    // that Ref can reach it.
                    onDismiss.element = fragment.lifecycleScope.launchWhenStarted {
                        delay(1000)
                        if (popup.isShowing) popup.dismiss()
                    }
                }
            }
        }
    })
}
