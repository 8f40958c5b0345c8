/*
 * Records which tooltips have already been shown, one boolean flag per ToolTipType in its own
 * preference set. checkToolTip and setToolTipDone turn the type into a key with the same when
 * mapping: the first reads the flag with false as default, the second writes true. A flag is false
 * until setToolTipDone runs for that type, and reset clears every flag so each tooltip counts as
 * unshown again.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import tooltip.ToolTipType
import tooltip.ToolTipType.*

@Keep
class ToolTipPref(private val context: Context) : SharedPrefsHelper() {

    companion object {
        private const val TOOLTIP_PATTERN = "tooltip_pattern"
        /**
         * The stored key string does not match the constant name; changing it would orphan flags
         * already saved under the old key.
         */
        private const val TOOLTIP_WORD_CLASS = "tooltip_question"
        private const val TOOLTIP_DRILL = "tooltip_drill"
        private const val TOOLTIP_BOOKMARK = "tooltip_bookmark"
        private const val TOOLTIP_HINT = "tooltip_hint"
        private const val TOOLTIP_TURTLE = "tooltip_turtle"
        private const val TOOLTIP_SKIP = "tooltip_skip"
        private const val TOOLTIP_G3 = "tooltip_G3"
    }

    override val prefName: String = ToolTipPref::class.java.name

    fun reset() {
        removeAll(context)
    }

    fun checkToolTip(toolTip: ToolTipType): Boolean {
        // The when has no else branch, so a new ToolTipType value has to be mapped here and in
        // setToolTipDone before the code compiles.
        val key = when (toolTip) {
            PATTERN -> TOOLTIP_PATTERN
            WORD_CLASS -> TOOLTIP_WORD_CLASS
            DRILL -> TOOLTIP_DRILL
            BOOKMARK -> TOOLTIP_BOOKMARK
            HINT -> TOOLTIP_HINT
            TURTLE -> TOOLTIP_TURTLE
            // G3 reads the TOOLTIP_G3 key. Keep this mapping identical to the one in
            // setToolTipDone or flags never match.
            G3 -> TOOLTIP_G3
        }
        // An unknown or never-set key reads as false, which means the tooltip has not been shown
        // yet.
        return getBoolean(context, key, false)
    }

    fun setToolTipDone(toolTip: ToolTipType) {
        apply(context) {
            val key = when (toolTip) {
                PATTERN -> TOOLTIP_PATTERN
                WORD_CLASS -> TOOLTIP_WORD_CLASS
                DRILL -> TOOLTIP_DRILL
                BOOKMARK -> TOOLTIP_BOOKMARK
                HINT -> TOOLTIP_HINT
                TURTLE -> TOOLTIP_TURTLE
                G3 -> TOOLTIP_G3
            }
            // Only true is ever written here; the one way back to false is reset, which removes
            // every key.
            putBoolean(key, true)
        }
    }

}
