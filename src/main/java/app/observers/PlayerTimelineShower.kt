/*
 * Coroutine block that makes the player's timeline text visible. Its optional continuation
 * parameter is ignored, so the block can be built with or without one.
 */
package app.observers

import android.view.View
import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PlayerTimelineShower(
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.timelineText.visibility = View.VISIBLE
    }
}
