/*
 * Navigation animation block that sets the enter and exit animations to the left slide-in and
 * slide-out resources.
 */
package app.hilt.fragments

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

object SlideInLeftAnimation : (AnimBuilder) -> Unit {

    override fun invoke(anim: AnimBuilder) {
        anim.apply {
            enter = R.anim.slide_in_left
            exit = R.anim.slide_out_left
        }
    }
}
