/*
 * Paints a span background across several lines in up to three kinds of piece: one for the first
 * line, one for each whole middle line and one for the last line. The paragraph direction of the
 * start line decides which edge the first and last pieces reach toward. Comparing x positions then
 * chooses the left or right drawable for those two pieces.
 */
package app.ui.effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout

class TripleDrawableSpan(
    horizontal: Int,
    vertical: Int,
    val leftDrawable: Drawable,
    val midDrawable: Drawable,
    val rightDrawable: Drawable
) : RoundedSpanBackground(horizontal, vertical) {
    override fun draw(
        canvas: Canvas, layout: Layout,
        startLine: Int, endLine: Int, startX: Int, endX: Int
    ) {
        val direction = layout.getParagraphDirection(startLine)
        // The first piece reaches the trailing edge of the line plus padding. For example,
        // left-to-right text with line right 200 and padding 8 gives 208.
        val firstLineEndX = if (direction == Layout.DIR_RIGHT_TO_LEFT) {
            (layout.getLineLeft(startLine) - horizontalPadding).toInt()
        } else {
            (layout.getLineRight(startLine) + horizontalPadding).toInt()
        }

        // First line
        val lineTop = lineTopFor(layout, startLine)
        val lineBottom = lineBottomFor(layout, startLine)
        // A start beyond that edge means the piece extends leftward, as in right-to-left text, so
        // the right drawable is used.
        if (startX > firstLineEndX) {
            rightDrawable.setBounds(
                firstLineEndX,
                lineTop,
                startX,
                lineBottom
            )
            rightDrawable.draw(canvas)
        } else {
            leftDrawable.setBounds(
                startX,
                lineTop,
                firstLineEndX,
                lineBottom
            )
            leftDrawable.draw(canvas)
        }

        // Middle part
        for (i in startLine + 1 until endLine) {
            val midLineTop = lineTopFor(layout, i)
            val midLineBottom = lineBottomFor(layout, i)
            midDrawable.setBounds(
                layout.getLineLeft(i).toInt() - horizontalPadding,
                midLineTop,
                layout.getLineRight(i).toInt() + horizontalPadding,
                midLineBottom
            )
            midDrawable.draw(canvas)
        }

        // Last line
        var lastLineLeft: Int
        lastLineLeft = if (direction == Layout.DIR_RIGHT_TO_LEFT) {
            (layout.getLineRight(startLine) + horizontalPadding).toInt()
        } else {
            (layout.getLineLeft(startLine) - horizontalPadding).toInt()
        }
        val lastLineTop = lineTopFor(layout, endLine)
        val lastLineBottom = lineBottomFor(layout, endLine)
        // The last piece runs between the leading edge and endX, and the left drawable is used
        // when endX lies left of that edge.
        if (lastLineLeft > endX) {
            leftDrawable.setBounds(
                endX,
                lastLineTop,
                lastLineLeft,
                lastLineBottom
            )
            leftDrawable.draw(canvas)
        } else {
            rightDrawable.setBounds(
                lastLineLeft,
                lastLineTop,
                endX,
                lastLineBottom
            )
            rightDrawable.draw(canvas)
        }
    }
}
