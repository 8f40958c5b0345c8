package app.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * This wrap-content popup is shown invisibly only to measure the tooltip content.
 */
class TempPopupWindow(toolTipView: View) :
    PopupWindow(toolTipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
