/*
 * Suspend block that waits two seconds and then removes the player's timeline text from the layout
 * with View.GONE.
 */
package app.observers

import android.view.View
import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

@Suppress("InjectDispatcher")
class PlayerHideTimelineContinuation(
    private val activity: PlayerActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // If the launching scope is cancelled during this wait, the text stays as it is.
        delay(2000L)
        activity.binding.timelineText.visibility = View.GONE
    }
}
