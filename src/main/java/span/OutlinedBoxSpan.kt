/*
 * A ReplacementSpan that draws its text range inside a filled box, which can also be outlined and
 * rounded. draw works out the box bounds from the measured text, strokes the border, fills over
 * it, then draws the text. All three steps reuse one Paint, whose color, style and stroke width
 * draw changes in turn. getSize adds extra width only when hasPadding is set.
 */
package span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class OutlinedBoxSpan(
    @ColorInt val textColor: Int = Color.TRANSPARENT,
    @ColorInt val fillColor: Int = Color.WHITE,
    @ColorInt val strokeColor: Int = Color.TRANSPARENT,
    val rounded: Boolean = false,
    private val cornerRadius: Float = 3.0f,
    val hasPadding: Boolean = false,
    private val verticalOffset: Float = 0f
) : ReplacementSpan() {

    companion object {
        fun drawBox(
            paint: Paint,
            span: OutlinedBoxSpan,
            textSize: Float,
            canvas: Canvas,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float
        ) {
            // Skips drawing while the paint is transparent, so a transparent strokeColor gives no
            // border and a transparent fillColor gives no fill.
            if (paint.color != Color.TRANSPARENT) {
                if (span.rounded) {
                    // The corner radius follows the text size, not cornerRadius: 40px text gives
                    // 8px corners.
                    val radius = textSize / 5
                    canvas.drawRoundRect(RectF(left, top, right, bottom), radius, radius, paint)
                } else {
                    canvas.drawRect(left, top, right, bottom, paint)
                }
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end)
        val textSize = paint.textSize
        val left: Float
        val right: Float
        // With padding, the box starts at x and is 2×cornerRadius wider than the text, matching
        // getSize. Without it, the box sticks out cornerRadius past both sides, beyond the width
        // getSize reports.
        if (hasPadding) {
            left = x
            right = x + textWidth + cornerRadius * 2
        } else {
            left = x - cornerRadius
            right = x + textWidth + cornerRadius
        }
        // The box spans from textSize above the baseline, plus 10, down to 10 below it, grown at
        // both ends by verticalOffset. With y=100, textSize=30 and offset -3, the top is 83 and
        // the bottom is 107.
        val newTop = y - textSize + 10 - verticalOffset
        val newBottom = y + 10 + verticalOffset

        // draw border
        paint.strokeWidth = 3f
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        // The border is stroked first, so the fill drawn over the same rect covers the inner half
        // of the 3px stroke.
        drawBox(paint, this, textSize, canvas, left, newTop, right, newBottom)

        // draw inside fill
        paint.strokeWidth = 0f
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        drawBox(paint, this, textSize, canvas, left, newTop, right, newBottom)

        // draw text
        paint.color = textColor
        if (text != null) {
            // When padded, the text starts cornerRadius in from x, which centers it in the widened
            // box; otherwise it starts half that far in.
            val textOffset: Float = if (hasPadding) cornerRadius else cornerRadius / 2
            canvas.drawText(text.subSequence(start, end).toString(), x + textOffset, y.toFloat(), paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int = paint.measureText(text, start, end).toInt() + if (hasPadding) (cornerRadius * 2).toInt() else 0

    /**
     * The no-arg constructor gives a rounded, padded white box with no outline, cornerRadius 6 and
     * verticalOffset -3.
     */
    constructor() : this(
        textColor = Color.TRANSPARENT,
        fillColor = Color.WHITE,
        strokeColor = Color.TRANSPARENT,
        rounded = true,
        cornerRadius = 6f,
        hasPadding = true,
        verticalOffset = -3f
    )
}
