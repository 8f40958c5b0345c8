/*
 * A ReplacementSpan that draws mainText in place of the spanned range, with a small rounded tag
 * below it that shows subText in white. subText also serves as the color string for the main text
 * and the tag background, so it must be a value Color.parseColor accepts. An empty subText draws
 * only mainText, using the paint unchanged.
 */
package span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class TwoLineTagSpan(
    private val mainText: CharSequence,
    private val subText: String
) : ReplacementSpan() {

    private val horizontalPadding = 10f
    private val verticalPadding = 6f
    private val cornerRadius = 10f
    private val accentHeight = 4f

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // With no tag text there is no color to parse, so only mainText is drawn.
        if (subText.isEmpty()) {
            canvas.drawText(mainText, 0, mainText.length, x, y.toFloat(), paint)
            return
        }

        val textWidth = paint.measureText(text, start, end)
        val textSize = paint.textSize

        paint.color = Color.parseColor(subText)
        canvas.drawText(mainText, 0, mainText.length, x, y.toFloat(), paint)

        // Halving the text size before measuring makes the tag's text and height half of the main
        // size.
        paint.textSize = textSize * 0.5f
        val subHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
        val subTextRight = x + paint.measureText(subText) + 2 * horizontalPadding // 텍스트 영역에 딱 맞게 지정

        // The tag top sits below the baseline by the half-size descent.
        val tagTop = y + paint.fontMetrics.bottom
        val tagBottom =
            tagTop + subHeight + 2 * verticalPadding

        val backgroundBox = RectF(x, tagTop, subTextRight, tagBottom)
        canvas.drawRoundRect(backgroundBox, cornerRadius, cornerRadius, paint) // 서브 텍스트 태그 영역 채우기

        // 상단을 직각으로 채워서 cornerRadius 상쇄하기
        canvas.drawRect(
            RectF(
                x,
                tagTop,
                subTextRight,
                tagTop + cornerRadius
            ),
            paint
        )

        // The accent width comes from the spanned range measured at full size, which can differ
        // from mainText's width.
        canvas.drawRect(
            RectF(
                x,
                tagTop,
                x + textWidth,
                tagTop + accentHeight
            ),
            paint
        ) // 태그 상단에 메인 텍스트 너비만큼 강조 선 그리기

        // The baseline is placed so the sub-text's glyph box is centered in the tag. With tagTop
        // 110, subHeight 20 and bottom 4, tagBottom is 142 and the baseline is 10+126-4=132.
        val subTextY = subHeight / 2 + (tagTop + tagBottom) / 2 - paint.fontMetrics.bottom
        paint.color = Color.WHITE
        canvas.drawText(
            subText,
            0,
            subText.length,
            x + horizontalPadding,
            subTextY,
            paint
        ) // 서브 텍스틑 태그 내 텍스트 지정

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Only mainText's width is counted, and fm is not touched, so the tag adds neither width
        // nor line height.
        return paint.measureText(mainText, 0, mainText.length).roundToInt()
    }
}
