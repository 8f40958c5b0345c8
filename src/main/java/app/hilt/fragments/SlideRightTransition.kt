package app.hilt.fragments

import com.jalnelia.mangolingo.R
import e1.b_2

/**
 * Applies the right-slide in and out animations to the given builder.
 */
object SlideRightTransition : (b_2) -> Unit {
    override fun invoke(builder: b_2) {
        builder.apply {
            a = R.anim.slide_in_right
            b = R.anim.slide_out_right
        }
    }
}
