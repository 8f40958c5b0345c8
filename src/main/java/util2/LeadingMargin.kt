package util2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan

/** Indents the whole text by [margin] pixels. */
fun applyLeadingMarginToBuilder(builder: SpannableStringBuilder, margin: Int) {
    builder.setSpan(LeadingMarginSpan.Standard(margin), 0, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}
