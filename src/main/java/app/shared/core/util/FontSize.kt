package app.shared.core.util

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size to [sp] scale-independent pixels, so it follows the user's font size setting. */
fun TextView.applyFontSizeScale(sp: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
}
