package app.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Shows [markdown] without its markers, styling only the parts of [markerStyles]: BOLD bold,
 * ITALIC italic, SQUARE and ROUND underlined (none when [underlineWidth] is 0).
 */
fun TextView.setMarkupText(markdown: String, markerStyles: List<MarkerStyle>, underlineWidth: Int = 1) {
    val spans = ArrayList<TextSpan>()
    val builder = SpannableStringBuilder(parseMarkup(markdown, spans) ?: "")
    for (span in spans) {
        if (span.style !in markerStyles) continue
        val what = when (span.style) {
            MarkerStyle.BOLD -> StyleSpan(Typeface.BOLD)
            MarkerStyle.ITALIC -> StyleSpan(Typeface.ITALIC)
            else -> if (underlineWidth > 0) UnderlineSpan() else continue
        }
        builder.setSpan(what, span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
}
