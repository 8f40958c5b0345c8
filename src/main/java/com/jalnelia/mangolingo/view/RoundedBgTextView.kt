/*
 * Text view that paints rounded backgrounds behind spanned text before drawing the text itself.
 * The constructor reads two padding sizes and four corner drawables from styled attributes, with
 * R.style.RoundedBgTextView as the default style, and gives them to a RoundedSpanDrawer.
 */
package com.jalnelia.mangolingo.view

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnelia.mangolingo.R
import app.di.AttrIds
import app.ui.effects.RoundedSpanDrawer
import resources.requireDrawable

class RoundedBgTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val roundedBackground: RoundedSpanDrawer

    init {
        context.obtainStyledAttributes(attrs, AttrIds.resourceIds, 0, R.style.RoundedBgTextView).let { a ->
            val sidePaddings = a.getDimensionPixelSize(4, 0)
            val verticalPaddings = a.getDimensionPixelSize(5, 0)
            val topLeftRadius = a.requireDrawable(0)
            val topRightRadius = a.requireDrawable(1)
            val bottomRightRadius = a.requireDrawable(2)
            val bottomLeftRadius = a.requireDrawable(3)
            a.recycle()

            roundedBackground = RoundedSpanDrawer(
                sidePaddings,
                verticalPaddings,
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (text is Spanned && layout != null) {
            val layout = layout
            // Shifting by the total padding puts the drawer in layout coordinates, matching where
            // super draws the text.
            val translateX = totalPaddingLeft.toFloat()
            val translateY = totalPaddingTop.toFloat()
            val count = canvas.save()
            try {
                canvas.translate(translateX, translateY)
                roundedBackground.draw(canvas, text as Spanned, layout)
            } finally {
                canvas.restoreToCount(count)
            }
        }
        // Runs after the backgrounds so the text is painted over them.
        super.onDraw(canvas)
    }
}
