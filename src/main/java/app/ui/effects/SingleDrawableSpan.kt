/*
 * Paints one drawable behind a span, using only the vertical extent of its first line.
 */
package app.ui.effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout

class SingleDrawableSpan(
    hor: Int, ver: Int, private val drawable: Drawable
) : RoundedSpanBackground(hor, ver) {
    override fun draw(
        canvas: Canvas, layout: Layout,
        startLine: Int, endLine: Int, startX: Int, endX: Int
    ) {
        val top = lineTopFor(layout, startLine)
        val bottom = lineBottomFor(layout, startLine)
        // Ordering the two x values keeps left no greater than right in either direction. For
        // example, startX 120 and endX 30 give bounds from 30 to 120.
        drawable.setBounds(startX.coerceAtMost(endX), top, startX.coerceAtLeast(endX), bottom)
        drawable.draw(canvas)
    }
}
