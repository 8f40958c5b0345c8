/*
 * Shared NavOptions step that applies only the left-slide animation, popping nothing off the back
 * stack.
 */
package app.hilt.fragments

import androidx.navigation.NavOptionsBuilder

internal class WelcomePremiumNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(SlideAnimOptions.getInstance())
    }

    companion object {
        private val instance = WelcomePremiumNavOptions()

        fun getInstance() = instance
    }
}
