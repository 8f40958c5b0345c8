package app.util

import android.widget.TextView

/** [TextSizeUtils.applyTextSize] on this view: the text shrinks to fit, from [maxDp] down. */
fun TextView.applyTextSize(maxDp: Int) = TextSizeUtils.applyTextSize(this, maxDp)
