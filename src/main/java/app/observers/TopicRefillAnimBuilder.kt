/*
 * Refill transition: the outgoing screen slides down out of view while the new one drops in from
 * the top.
 */
package app.observers

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

object TopicRefillAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.exit = R.anim.topic_refill_slide_to_bottom
        p1.enter = R.anim.topic_refill_slide_from_top
    }
}
