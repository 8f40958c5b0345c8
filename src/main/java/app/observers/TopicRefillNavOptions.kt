/*
 * Nav options that apply the refill animations; used when navigating for MIDDLE_AGAIN.
 */
package app.observers

import androidx.navigation.NavOptionsBuilder

object TopicRefillNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(TopicRefillAnimBuilder)
    }
}
