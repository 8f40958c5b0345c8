package app.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * This popup sizes itself to its content: width and height are both WRAP_CONTENT.
 */
class ToolTipPopupWindow(toolTipView: View) :
    PopupWindow(toolTipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
