package app.util

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text that shrinks to fit its view. */
object TextSizeUtils {
    /** The text shrinks to fit, from [maxDp] down to 12 dp in 1 dp steps. */
    @JvmStatic
    fun applyTextSize(view: TextView, maxDp: Int) =
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 12, maxDp, 1, TypedValue.COMPLEX_UNIT_DIP)
}
