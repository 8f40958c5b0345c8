package app.shape

import android.graphics.RectF
import android.graphics.drawable.Drawable

interface a_2 {

    object a_3 : a_2 {
        /**
         * A singleton, so every user shares this one RectF instance.
         */
        val b = RectF()
    }

    data class DrawableShape(val drawable: Drawable, val tint: Boolean) : a_2 {

        /**
         * Height over width. For example, a drawable 200 high and 100 wide gives 2f; -1 means
         * there is no intrinsic size.
         */
        val c: Float = if (drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1) {
            // if both intrinsic height and intrinsic width are -1, we set aspect ratio to 1
            1f
        } else if (drawable.intrinsicHeight == -1 || drawable.intrinsicWidth == -1) {
            // if either intrinsic height or intrinsic width is -1, we set aspect ratio to 0
            0f
        } else {
            drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
        }
    }

    class c_2 : a_2

    object d_2 : a_2
}
