/*
 * A popup window whose content is the popup_bar_correct layout, spanning the parent's full width
 * and wrapping its content height, with no further setup.
 */
package app.feedback.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jalnelia.mangolingo.R

class CorrectBarPopup(inflater: LayoutInflater) : PopupWindow(
    inflater.inflate(R.layout.popup_bar_correct, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)
