/*
 * Navigation anim setup that makes a destination slide in from the right on enter and slide out to
 * the right on exit.
 */
package app.hilt.fragments

import com.jalnelia.mangolingo.R
import androidx.navigation.AnimBuilder

object SlideRightTransition : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = R.anim.slide_in_right
            exit = R.anim.slide_out_right
        }
    }
}
