/*
 * Draws a row of page dots centred in the view and sized from its height; setting count
 * re-measures and redraws, while setSelected only redraws.
 */
package carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The carousel's page dots: [count] dots, the selected one in orange, the others in grey. */
class PageIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var count: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selection: Int = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSelected(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        val step = radius * 3
        // Dot centres are 3 radii apart and the row is centred: a height of 20 with a count of 3
        // gives radius 10, step 30, and the first centre at (width - 60) / 2.
        val start = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.rgb(0xFF, 0x8F, 0x00) else Color.rgb(0x9E, 0x9E, 0x9E)
            canvas.drawCircle(start + step * i, radius, radius * 0.8f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The width asks for three heights per dot, counting at least one dot, and resolveSize
        // lets the parent's spec cap or fix it.
        setMeasuredDimension(resolveSize(height * 3 * maxOf(count, 1), widthMeasureSpec), height)
    }
}
