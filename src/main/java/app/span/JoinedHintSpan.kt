/*
 * A text replacement that draws its own stored word in place of whatever range it covers, ignoring
 * the text, start and end it is handed. With hints, the word is drawn in a fixed color, and the
 * hints are drawn joined by commas at two-thirds size above it. Without hints, the word is drawn
 * with the paint unchanged. getSize reports only the word's width, so the hint row never widens
 * the span.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class JoinedHintSpan(
    val text: CharSequence,
    hints: ArrayList<CharSequence>?,
    val leftPadding: Int,
    val topPadding: Int,
    val rightPadding: Int,
    val bottomPadding: Int
) : ReplacementSpan() {
    var hints: ArrayList<CharSequence>? = null

    /**
     * Copies a non-empty list, so later changes to the caller's list do not reach the span. A null
     * or empty list is stored as null, which selects the plain drawing branch.
     */
    init {
        hints.let {
            if (it.isNullOrEmpty()) {
                this.hints = null
            } else {
                this.hints = ArrayList(it)
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        xStart: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        hints?.takeIf { it.isNotEmpty() }?.let { hintList ->
            val textSize = paint.textSize
            paint.color = -99304
            canvas.drawText(this.text, 0, this.text.length, xStart, y.toFloat(), paint)
            // Hints are drawn smaller, one line above the word
            paint.textSize = textSize * 0.6666667f
            paint.color = -1694598120
            val hintContent = TextUtils.join(", ", hintList)
            // Places the hint baseline one word text size above the word's baseline. With 30 px
            // text at baseline 100, the hint is drawn at 70 in 20 px text.
            canvas.drawText(hintContent, 0, hintContent.length, xStart, y - textSize, paint)
        } ?: run {
            canvas.drawText(this.text, 0, this.text.length, xStart, y.toFloat(), paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // Measures with the paint as passed in and leaves fontMetricsInt untouched, so the span
        // adds no height for the hint row.
        val textWidth = paint.measureText(this.text, 0, this.text.length)
        return textWidth.roundToInt()
    }
}
