/*
 * Suspend block that passes true to the binding's setHidden only when visible is true, and false
 * when it is false or null, then refreshes the player.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerBooleanBindContinuation(
    private val activity: PlayerActivity,
    private val visible: Boolean?
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.binding.setHidden(visible == true)
        activity.binding.player.refresh()
    }
}
