/*
 * Finds Annotation spans whose value is "rounded" and paints a background behind each one. A span
 * on a single line uses the one-drawable drawer, and a span that crosses lines uses the left, mid
 * and right part drawer. Both drawers are created lazily on first use and then reused.
 */
package app.ui.effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned

class RoundedSpanDrawer(
    private val horizontalPadding: Int,
    verticalPadding: Int,
    drawable: Drawable,
    leftPartDrawable: Drawable,
    midPartDrawable: Drawable,
    rightPartDrawable: Drawable
) {
    private val singleLineDrawer: RoundedSpanBackground by lazy {
        SingleDrawableSpan(horizontalPadding, verticalPadding, drawable)
    }
    private val multiLineDrawer: RoundedSpanBackground by lazy {
        TripleDrawableSpan(
            horizontalPadding,
            verticalPadding,
            leftPartDrawable,
            midPartDrawable,
            rightPartDrawable
        )
    }

    fun draw(canvas: Canvas, spannable: Spanned, layout: Layout) {
        val roundedSpans = spannable.getSpans(0, spannable.length, Annotation::class.java)
        roundedSpans.forEach { span ->
            if (span.value == "rounded") {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val atLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)

                // The paragraph direction (1 for left-to-right, -1 for right-to-left) pushes the
                // padding outward. In left-to-right text, left moves left and right moves right by
                // horizontalPadding; right-to-left text reverses this.
                val left = (layout.getPrimaryHorizontal(start) +
                        layout.getParagraphDirection(atLine) * -1 * horizontalPadding).toInt()
                val right = (layout.getPrimaryHorizontal(end) +
                        layout.getParagraphDirection(endLine) * 1 * horizontalPadding).toInt()

                val drawer: RoundedSpanBackground = if (atLine == endLine) singleLineDrawer else multiLineDrawer
                drawer.draw(canvas, layout, atLine, endLine, left, right)
            }
        }
    }
}
