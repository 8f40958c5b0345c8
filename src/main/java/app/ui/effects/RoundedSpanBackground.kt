/*
 * Base for drawers that paint a padded background behind a span of text. Subclasses implement
 * draw, and the two helpers work out a line's vertical bounds from the Layout, widened by
 * verticalPadding.
 */
package app.ui.effects

import android.graphics.Canvas
import android.text.Layout

abstract class RoundedSpanBackground(
    protected val horizontalPadding: Int,
    protected val verticalPadding: Int
) {

    abstract fun draw(
        canvas: Canvas,
        layout: Layout,
        atLine: Int,
        endLine: Int,
        left: Int,
        right: Int
    )

    /**
     * Only the first line takes the layout's outer top padding into account, so the background
     * lines up with where the text actually starts.
     */
    protected fun lineTopFor(layout: Layout, line: Int): Int {
        val base = layout.getLineTop(line)
        val withTopPad = if (line == 0) base - layout.topPadding else base
        return withTopPad - verticalPadding
    }

    /**
     * The result excludes the extra spacing below each line except the last, and the last line's
     * outer bottom padding.
     */
    protected fun lineBottomFor(layout: Layout, line: Int): Int {
        val baseBottom = layout.getLineBottom(line)
        val last = (line == layout.lineCount - 1)
        val add = layout.spacingAdd
        val mult = layout.spacingMultiplier

        // remove the extra line spacing below every line except the last
        val baseAdjusted = if ((add != 0f || mult != 1f) && !last) {
            val lh =
                if (mult != 1f) (layout.getLineTop(line + 1) - layout.getLineTop(line)).toFloat()
                else add
            // With a multiplier of 1.5, no add and a 30 px line step, base = 30 - 30 / 1.5 = 10,
            // so the bottom moves up by 10 px. With a multiplier of 1 and add 4, it moves up by 4.
            val base = if (mult != 1f) lh - (lh - add) / mult else add
            (baseBottom - base).toInt()
        } else baseBottom

        val outerPadRemoved =
            if (last) baseAdjusted - layout.bottomPadding else baseAdjusted

        return outerPadRemoved + verticalPadding
    }
}
