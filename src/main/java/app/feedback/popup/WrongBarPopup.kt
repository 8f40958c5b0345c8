/*
 * A popup that inflates popup_bar_wrong at full width and content height, then writes the given
 * message into its message TextView at construction.
 */
package app.feedback.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.R as AppR

class WrongBarPopup(inflater: LayoutInflater, message: String) : PopupWindow(
    inflater.inflate(AppR.layout.popup_bar_wrong, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        contentView?.apply {
            findViewById<TextView>(R.id.message).text = message
        }
    }
}
