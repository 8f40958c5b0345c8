/*
 * A PopupWindow around a view, sized to its content, used to measure the active-time tool tip
 * invisibly.
 */
package app.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class ActiveTimeTempPopupWindow(toolTipView: View) :
    PopupWindow(toolTipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
