/*
 * Nav options that apply TopicDoneAnimBuilder's animations; used when navigating to the outro.
 */
package app.observers

import androidx.navigation.NavOptionsBuilder

object TopicDoneNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(TopicDoneAnimBuilder)
    }
}
