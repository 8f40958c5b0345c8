/*
 * Indents spannable text by a number of pixels; the default of 16dp scales with screen density.
 */
package util

import android.content.res.Resources
import android.text.Spannable
import android.text.style.LeadingMarginSpan
import android.util.TypedValue

/** Indents the whole text by [margin] pixels. */
fun Spannable.applyLeadingMargin(margin: Int) {
    // The inclusive flags let text inserted at either end take the indent too.
    setSpan(LeadingMarginSpan.Standard(margin), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}

/** The problem sentences' indent: 16dp. */
fun defaultLeadingMargin(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()

/**
 * This gets a different JVM name because it would clash with the extension's static
 * applyLeadingMargin(Spannable, int).
 */
@JvmName("applyLeadingMarginTo")
fun applyLeadingMargin(text: Spannable, margin: Int) = text.applyLeadingMargin(margin)
