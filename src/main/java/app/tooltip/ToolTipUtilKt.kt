/*
 * Prepares a shared popup for a ToggleButton tool tip. It also wires the button to a click
 * listener that carries the popup, layout, text, anchor bounds and the shared Job holder.
 */
package app.tooltip

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

fun generateToolTip(
    popup: PopupWindow,
    toggleButton: ToggleButton,
    fragment: Fragment,
    text: String,
    onDismiss: Ref.ObjectRef<Job?>,
    layoutRes: Int,
    anchorRect: Rect
) {
    // These popup settings apply only once the fragment is started, while the click listener below
    // is installed at once.
    fragment.lifecycleScope.launchWhenStarted {
        val popupTextView = popup.contentView.findViewById<TextView>(R.id.balloon_body)
        popupTextView.text = text
        popup.isOutsideTouchable = true  // 뷰 외 다른 곳 클릭 시 꺼지게 하기 위해
        popup.isFocusable = true
        popup.setOnDismissListener(ToggleDismissListener(toggleButton, onDismiss))
        // Any touch inside the popup closes it and is consumed, so the popup content never
        // receives the touch.
        popup.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                popup.dismiss()
                return true
            }
        })
    }

    toggleButton.setOnClickListener(
        ToggleToolTipClickListener(
            fragment,
            toggleButton,
            popup,
            layoutRes,
            text,
            anchorRect,
            onDismiss
        )
    )
}
