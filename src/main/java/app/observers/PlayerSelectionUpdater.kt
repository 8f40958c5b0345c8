/*
 * Coroutine block that sets the bookmark icon's selected state to the given value, without
 * checking its current state.
 */
package app.observers

import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerSelectionUpdater(
    private val activity: PlayerActivity,
    private val selected: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.bookmark.isSelected = selected
    }
}
