package textsize

import android.widget.TextView
import app.util.TextSizeUtils

/** A text size in DIP that shrinks to fit (TextSizeUtils.applyTextSize), as the video choice screen sets it. */
fun TextView.setTextSize(maxDp: Int) = TextSizeUtils.applyTextSize(this, maxDp)
