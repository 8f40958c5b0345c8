/*
 * A text view that draws its text as usual and then calls draw on each entry in decorations;
 * nothing more happens when the canvas is null or the list is empty.
 */
package com.jalnelia.mangolingo.view.textview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import textstyle.TextDecoration

class ExTextView (context: Context, set: AttributeSet?) : AppCompatTextView(context, set, 0) {

    var decorations: ArrayList<TextDecoration> = ArrayList()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null || decorations.size == 0) return

        for (decoration in decorations) {
            decoration.draw()
        }
    }
}
