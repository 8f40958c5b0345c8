/*
 * One shared instance that sets an AnimBuilder's enter and exit animations to slide in and out to
 * the left.
 */
package app.hilt.fragments

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

internal class SlideAnimOptions private constructor() : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = R.anim.slide_in_left
            exit = R.anim.slide_out_left
        }
    }

    companion object {
        private val instance = SlideAnimOptions()

        fun getInstance() = instance
    }
}
