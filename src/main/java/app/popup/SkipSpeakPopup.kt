/*
 * Inflates popup_skip_speak_problem into a full-screen popup. Tapping the background or the cancel
 * button dismisses it. The go_result button forwards to the SkipSpeakCallback's onGoResult. Both
 * buttons get the same text size value, 18.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.PopupWindow
import app.util.TextSizeUtils
import com.jalnelia.mangolingo.R

class SkipSpeakPopup(
    inflater: LayoutInflater,
    val popupButtonCallback: SkipSpeakCallback,
) :
    PopupWindow(
        inflater.inflate(R.layout.popup_skip_speak_problem, null, false),
        MATCH_PARENT, MATCH_PARENT
    ) {

    init {
        contentView?.apply {
            // Tapping any part of the root that no child consumes dismisses the popup.
            this.setOnClickListener { dismiss() }
            this.clipToOutline = true

            findViewById<Button>(R.id.cancel).apply {
                this.setOnClickListener {
                    dismiss()
                }
                TextSizeUtils.applyTextSize(this, 18)
            }

            findViewById<Button>(R.id.go_result).apply {
                this.setOnClickListener {
                    // The popup does not dismiss itself on this path. Only onGoResult runs.
                    popupButtonCallback.onGoResult()
                }
                TextSizeUtils.applyTextSize(this, 18)
            }
        }
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
