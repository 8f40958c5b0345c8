package app.observers

import android.view.View
import com.jalnelia.mangolingo.activities.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerTimelineShower(
    private val activity: PlayerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only shows the label; nothing here hides it again.
        activity.binding.timelineText.visibility = View.VISIBLE
    }
}
