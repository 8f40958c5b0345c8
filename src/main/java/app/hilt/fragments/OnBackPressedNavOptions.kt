package app.hilt.fragments

import androidx.navigation.NavOptionsBuilder

/**
 * A single shared, stateless instance that applies the slide-right animation to a NavOptions
 * builder.
 */
internal class OnBackPressedNavOptions private constructor() : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(SlideRightTransition)
    }

    companion object {
        private val instance = OnBackPressedNavOptions()

        fun getInstance() = instance
    }
}
