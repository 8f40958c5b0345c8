/*
 * Done transition: the incoming screen slides up from the bottom while the outgoing one slides off
 * the top.
 */
package app.observers

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

object TopicDoneAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.enter = R.anim.topic_done_slide_from_bottom
        p1.exit = R.anim.topic_done_slide_to_top
    }
}
