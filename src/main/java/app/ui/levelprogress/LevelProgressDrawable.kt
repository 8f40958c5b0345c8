/*
 * Draws a chart of sixteen rounded bars over a gradient disc, labels every fourth bar, and
 * animates the bar for levelIndex. Every coordinate scales by a 360th of the width of
 * parentBounds, which onBoundsChange must set before the first draw. start runs three animators
 * chained by start delays: a sweep that regrows the bars through ProgressUpdateListener, an entry
 * pass, and then an endlessly repeating pulse. isSweeping gates the pulsing indicator, and a
 * sweepProgress between 1 and 99 adds a white overlay on the current bar.
 */
package app.ui.levelprogress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import animation.AnimationUpdateListener
import app.home.ColorAnimatorUpdateListener
import app.util.dpToFloat
import com.jalnelia.mangolingo.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class LevelProgressDrawable(
    context: Context,
    val levelIndex: Int
) : Drawable(), Animatable {
    companion object {
        /**
         * Full-height bar sizes in chart units, one per bar from left to right. The 16 entries
         * match the 15 gaps behind barSpacing, and levelIndex minus one indexes them.
         */
        val LEVEL_THRESHOLDS = listOf(
            *arrayOf(
                11f,
                14f,
                19f,
                23f,
                32f,
                40f,
                48f,
                56f,
                69f,
                80f,
                97f,
                114f,
                137f,
                163f,
                192f,
                237f,
            )
        )

        /**
         * Draws a rectangle capped by a semicircle, rising trailingInset * levelValue / 10000
         * units. In the static pass trailingInset is animatedLevel * 100, so at 100 with
         * levelValue 237 and unit 2 the bar is 474 px tall. In the sweep pass it is sweepProgress
         * * animatedLevel, so a sweepProgress of 50 gives 237 px.
         */
        fun drawBar(
            progress: LevelProgressDrawable,
            unit: Float,
            startX: Float,
            spacing: Float,
            baseY: Float,
            canvas: Canvas,
            index: Int,
            levelValue: Float,
            useSweep: Boolean
        ): RectF {
            // 현재 레벨의 막대인지 여부
            val isGradientLayer = progress.levelIndex == index + 1

            // The current bar is 6 units wide in both passes, but it is opaque white only in the
            // sweep pass.
            val widthMultiplier = if (isGradientLayer) 6f else 4f
            val width = widthMultiplier * unit
            val trailingInset = if (useSweep) {
                progress.sweepProgress * progress.animatedLevel
            } else {
                progress.animatedLevel * 100
            }
            // The cap radius is half the width, so the semicircle spans the whole bar and its top
            // touches top.
            val r = (widthMultiplier / 2) * unit
            val left = startX + index * spacing - width / 2f
            val top = baseY - (trailingInset * levelValue / 10000f * unit)
            val right = startX + index * spacing + width / 2f
            val barPaint = Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                // 현재 레벨 애니메이션 막대: 흰색 | 4번째 막대마다: 50% 알파 흰색 | 나머지: 20% 알파 흰색
                color = when {
                    isGradientLayer && useSweep -> 0xFFFFFFFF.toInt()
                    index % 4 == 0 -> 0x80FFFFFF.toInt()
                    else -> 0x33FFFFFF
                }
            }
            // The rectangle begins r below the tip, at the arc's centre line. The arc from 0 to
            // -180 degrees is the upper half, filled as a solid cap.
            canvas.drawRect(left, top + r, right, baseY, barPaint)
            canvas.drawArc(left, top, right, top + r * 2, 0f, -180f, true, barPaint)
            // baseY goes into top and the tip into bottom, so callers read rect.top as the foot
            // and rect.bottom as the tip.
            return RectF(left, baseY, right, top)
        }
    }
    /**
     * Weak, so the drawable does not keep the context alive; once the context is collected, draw
     * skips only the labels.
     */
    private val contextRef = WeakReference<Context?>(context)
    /**
     * Cleared at sweep start and set at entry end or pulse start. The indicator shows only while
     * this is set.
     */
    private var isSweeping = false
    private val sweepAnimator: ValueAnimator = ValueAnimator.ofInt(*IntArray(100) { it + 1 })
    private val entryAnimator: ValueAnimator = ValueAnimator.ofInt(*IntArray(100) { it })
    private val pulseAnimator: ValueAnimator = ValueAnimator.ofInt(*IntArray(100) { it + 1 })
    /**
     * Reset to 0 at sweep start. The overlay bar is drawn only while this is between 1 and 99.
     */
    var sweepProgress: Int = 0
    /**
     * Percent of full height for all bars, fed by ProgressUpdateListener from sweep frames 1 to
     * 100. It stays at 100 until the sweep runs.
     */
    var animatedLevel: Int
    private var animationRunning: Boolean
    lateinit var parentBounds: Rect
    var pulseAlpha: Int = 0

    override fun draw(canvas: Canvas) {
        val bounds = parentBounds
        // One chart unit; at 720 px wide it is 2 px.
        val percentOne = abs(bounds.left - bounds.right) / 360f

        // 차트 중심
        val chartCenterX = 18f * percentOne
        // The disc centre lies above the bounds, so only its lower part shows. Its lowest point,
        // at 286 units, is 24 units above the bar foot.
        val chartCenterY = -64f * percentOne
        // 배경 원 반지름
        val chartRadius = 350f * percentOne

        // 첫 막대의 x 위치
        val barStartX = 19f * percentOne
        val totalWidth = abs(bounds.left - bounds.right)
        // Bar centres run from barStartX to width minus barStartX in 15 gaps. At 720 px that is
        // (720 - 76) / 15, about 42.9 px.
        val barSpacing = (totalWidth - 2f * barStartX) / 15f
        val barBaseY = 310f * percentOne
        val mPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            shader = LinearGradient(
                0f, chartCenterY + chartRadius, 0f, chartCenterY - chartRadius,
                -0x3304CC38, -0x337FBC0A, Shader.TileMode.CLAMP
            )
        }
        canvas.drawCircle(chartCenterX, chartCenterY, chartRadius, mPaint)

        // 막대 차트
        for ((index, levelThreshold) in LEVEL_THRESHOLDS.withIndex()) {
            val rect = drawBar(this, percentOne, barStartX, barSpacing, barBaseY, canvas, index, levelThreshold, false)

            // 점과 단계 텍스트
            if (index % 4 == 0) {
                val circleCenterX = (rect.left + rect.right) / 2f
                // Since rect.top is the foot, the dot sits 4 units under each labelled bar.
                val circleCenterY = rect.top + 4f * percentOne
                val circlePaint = Paint().apply {
                    style = Paint.Style.FILL
                    isAntiAlias = true
                    color = 0xFFFFFFFF.toInt()
                }
                canvas.drawCircle(circleCenterX, circleCenterY, 1f * percentOne, circlePaint)

                val context = contextRef.get()
                if (context != null) {
                    val fontSizePx = context.resources.dpToFloat(12)
                    // Each label starts 16 units plus its bar's offset, then shifts left by 10,
                    // 32, 24 or 25 units for Basic, Intermediate, Advanced and Proficient.
                    val textX = (16f * percentOne + index * barSpacing) + when (index / 4) {
                        0 -> "Basic" to -10f * percentOne
                        1 -> "Intermediate" to -32f * percentOne
                        2 -> "Advanced" to -24f * percentOne
                        else -> "Proficient" to -25f * percentOne
                    }.second
                    // The baseline sits one font height plus 6 units under the bar foot, so the
                    // text hangs below the chart.
                    val textY = barBaseY + fontSizePx + 6f * percentOne
                    val levelIndicatorPaint = Paint().apply {
                        color = 0xFFFFFFFF.toInt()
                        textSize = fontSizePx
                        typeface = ResourcesCompat.getFont(context, R.font.sombra_medium)
                    }
                    canvas.drawText(when (index / 4) {
                        0 -> "Basic"
                        1 -> "Intermediate"
                        2 -> "Advanced"
                        else -> "Proficient"
                    }, textX, textY, levelIndicatorPaint)
                }
            }

            // 레벨 인디케이터
            if (levelIndex == index + 1 && this@LevelProgressDrawable.isSweeping) {
                // Three rings are drawn around the current bar's tip. As pulseAlpha p goes from 0
                // to 100, they grow from radius 0 to 5, 5 to 10 and 10 to 15 units, while their
                // alpha falls from 255 to 230, 230 to 153 and 153 to 77. Each ring therefore ends
                // at the size and alpha the next ring began with.
                val indicatorRadius = 5f * percentOne
                val indicatorCenterX = (rect.left + rect.right) / 2f
                val indicatorCenterY = rect.bottom
                val paint = Paint().apply {
                    style = Paint.Style.FILL
                    isAntiAlias = true
                    color = 0xFFFFFFFF.toInt()
                    alpha = ((100 - this@LevelProgressDrawable.pulseAlpha) * 25 / 100f).toInt() + 230
                }
                canvas.drawCircle(
                    indicatorCenterX,
                    indicatorCenterY,
                    indicatorRadius * this@LevelProgressDrawable.pulseAlpha / 100f,
                    paint
                )
                paint.alpha = ((100 - this@LevelProgressDrawable.pulseAlpha) * 77 / 100f).toInt() + 153
                canvas.drawCircle(
                    indicatorCenterX,
                    indicatorCenterY,
                    indicatorRadius * (this@LevelProgressDrawable.pulseAlpha / 100f + 1),
                    paint
                )
                paint.alpha = ((100 - this@LevelProgressDrawable.pulseAlpha) * 76 / 100f).toInt() + 77
                canvas.drawCircle(
                    indicatorCenterX,
                    indicatorCenterY,
                    indicatorRadius * (this@LevelProgressDrawable.pulseAlpha / 100f + 2),
                    paint
                )
            }
        }

        // 현재 레벨 막대 애니메이션
        if (sweepProgress in 1..99) {
            // levelIndex must be 1 to 16 here, or the list lookup throws.
            drawBar(this, percentOne, barStartX, barSpacing, barBaseY, canvas, this.levelIndex - 1, LEVEL_THRESHOLDS[this.levelIndex - 1], true)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun getOpacity(): Int {
        return 0
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        if (bounds == null) {
            return
        }
        this.parentBounds = bounds
    }

    /**
     * Start delays order the three animators: the sweep runs from 0 to 500 ms, the entry from 500
     * to 1300 ms, and the pulse from 1300 ms on.
     */
    override fun start() {
        if (this.animationRunning) {
            return
        }
        sweepAnimator.start()
        entryAnimator.start()
        pulseAnimator.start()
    }

    override fun stop() {
    }

    override fun isRunning(): Boolean {
        return this.animationRunning
    }

    init {
        sweepAnimator.duration = 500
        sweepAnimator.interpolator = AccelerateInterpolator()
        sweepAnimator.addUpdateListener(ProgressUpdateListener(this))
        sweepAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isSweeping = false
                sweepProgress = 0
            }
        })

        entryAnimator.duration = 800
        entryAnimator.startDelay = 500
        entryAnimator.interpolator = AccelerateDecelerateInterpolator()
        entryAnimator.addUpdateListener(ColorAnimatorUpdateListener(this, 1))
        entryAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isSweeping) {
                    isSweeping = true
                    pulseAnimator.resume()
                }
            }
        })

        pulseAnimator.duration = 600
        // 1300 ms is the entry's 500 ms delay plus its 800 ms duration, so the pulse follows the
        // entry and then repeats forever.
        pulseAnimator.startDelay = 1300
        pulseAnimator.interpolator = LinearInterpolator()
        pulseAnimator.repeatMode = ValueAnimator.RESTART
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        pulseAnimator.addUpdateListener(AnimationUpdateListener(this, 2))
        pulseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                this@LevelProgressDrawable.isSweeping = true
            }
        })

        animationRunning = sweepAnimator.isRunning || entryAnimator.isRunning || pulseAnimator.isRunning
        this.animatedLevel = 100
    }
}
