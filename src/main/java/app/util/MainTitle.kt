package app.util

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** Styles this text as a screen's or dialog's main title: bold, at the title size. */
fun TextView.asMainTitle() {
    setTypeface(typeface, Typeface.BOLD)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
}
