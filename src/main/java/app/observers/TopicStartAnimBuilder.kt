/*
 * Start transition: the outgoing screen holds and then disappears while the new one slides in from
 * the right.
 */
package app.observers

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

object TopicStartAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.exit = R.anim.topic_start_hold_and_disappear
        p1.enter = R.anim.topic_start_slide_from_right
    }
}
