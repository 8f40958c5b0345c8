/*
 * Navigation options block that applies SlideInLeftAnimation as the transition animations.
 */
package app.hilt.fragments

import androidx.navigation.NavOptionsBuilder

object SlideNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.apply {
            anim(SlideInLeftAnimation)
        }
    }
}
