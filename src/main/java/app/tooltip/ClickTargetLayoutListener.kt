/*
 * Waits for a view's first non-empty layout and records its on-screen bounds. It then configures
 * the shared popup and installs a click listener on the anchor that receives those bounds. Popup
 * setup runs in the fragment's lifecycle scope, so it waits until the fragment is started, while
 * the click listener is set at once. One Ref of Job is shared by the dismiss listener and the
 * click listener.
 */
package app.tooltip

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class ClickTargetLayoutListener(
    private val popup: PopupWindow,
    private val anchor: View,
    private val fragment: Fragment,
    private val text: String,
    private val onDismiss: Ref.ObjectRef<Job?>,
    private val layoutRes: Int,
    private val targetView: View,
    private val dismissOnClick: Boolean
) : View.OnLayoutChangeListener {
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
        // A right edge of 0 is taken as not laid out yet, so the listener stays for a later pass;
        // once past this check it removes itself first, so the work runs only once.
        if (v != null && right != 0) {
            v.removeOnLayoutChangeListener(this)
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val anchorX = location[0]
            val anchorY = location[1]

            // Screen position plus layout size: for example, location (100, 300) with size 80x40
            // gives Rect(100, 300, 180, 340).
            val rect = Rect(anchorX, anchorY, anchorX + (right - left), anchorY + (bottom - top))

            fragment.lifecycleScope.launchWhenStarted {
                val popupTextView = popup.contentView.findViewById<TextView>(R.id.balloon_body)
                popupTextView.text = text
                popup.isOutsideTouchable = true  // 뷰 외 다른 곳 클릭 시 꺼지게 하기 위해
                popup.isFocusable = true
                popup.setOnDismissListener(JobDismissListener(onDismiss))
                // Any touch reaching the popup dismisses it and is consumed.
                popup.setTouchInterceptor(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        popup.dismiss()
                        return true
                    }
                })
            }

            anchor.setOnClickListener(
                ToolTipShowListener(
                    fragment,
                    popup,
                    layoutRes,
                    text,
                    targetView,
                    rect,
                    dismissOnClick,
                    onDismiss
                )
            )
        }
    }
}
