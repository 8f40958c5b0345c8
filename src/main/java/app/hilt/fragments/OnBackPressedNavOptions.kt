package app.hilt.fragments

import androidx.navigation.NavOptionsBuilder
import com.jalnelia.mangolingo.R

/**
 * A single shared, stateless instance that applies the slide-right animation to a NavOptions
 * builder, and pops the plan list and the intro under it, so the intro's cancel closes the screen.
 */
internal class OnBackPressedNavOptions private constructor() : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(SlideRightTransition)
        builder.popUpTo(R.id.subscribeIntroFragment) { inclusive = true }
    }

    companion object {
        private val instance = OnBackPressedNavOptions()

        fun getInstance() = instance
    }
}
