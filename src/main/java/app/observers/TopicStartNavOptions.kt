/*
 * Nav options that apply the start animations; used when navigating to the middle screen for
 * MIDDLE.
 */
package app.observers

import androidx.navigation.NavOptionsBuilder

object TopicStartNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(TopicStartAnimBuilder)
    }
}
