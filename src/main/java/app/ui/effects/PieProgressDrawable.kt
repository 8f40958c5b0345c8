/*
 * Draws a full pie in two colors inside the last bounds the drawable received: a progress wedge
 * that starts at twelve o'clock and a remainder wedge that fills the rest of the circle.
 */
package app.ui.effects

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

//원형 Pie로 시간 표시하는 그래픽 Drawable 클래스
class PieProgressDrawable(private val total: Int, private val progress: Int) : Drawable() {
    private val remainColor = 0xFF8043F6.toInt()
    private val progressColor = 0xFFFF00BE.toInt()
    private val paint: Paint
    /**
     * Only onBoundsChange sets this, so draw must not run before bounds are assigned.
     */
    private lateinit var mBounds: Rect

    init {
        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF()
        rect.left = mBounds.left.toFloat()
        rect.top = mBounds.top.toFloat()
        rect.right = mBounds.right.toFloat()
        rect.bottom = mBounds.bottom.toFloat()

        paint.color = progressColor
        // The sweep is progress divided by total plus progress. For example, total 30 and progress
        // 10 give 360*10/40 = 90 degrees.
        val sweep = (360f * progress) / (total + progress)

        canvas.drawArc(rect, -90f, sweep, true, paint)

        paint.color = remainColor
        canvas.drawArc(rect, -90f + sweep, 360f - sweep, true, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return 0
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mBounds = bounds
    }

}
