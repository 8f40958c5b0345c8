package app.ui

import android.util.TypedValue
import android.widget.TextView

/** The text size in sp, as a whole number: setting 18 shows 18sp text. */
var TextView.textSizeSp: Int
    get() = (textSize / resources.displayMetrics.scaledDensity).toInt()
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
