/*
 * Sets only the enter and exit slide animations; pop animations keep the builder's defaults.
 */
package app.leveltest

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

object SlideAnimationOptions : (AnimBuilder) -> Unit {
    override fun invoke(anim: AnimBuilder) {
        anim.enter = R.anim.slide_in_left
        anim.exit = R.anim.slide_out_left
    }
}
