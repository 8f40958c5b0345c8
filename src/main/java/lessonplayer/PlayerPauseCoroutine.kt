package lessonplayer

import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The pause button of the player controller (DispatchClickListener): launched in the view model's
 * scope, it records the pause as the player's state.
 */
class PlayerPauseCoroutine(
    private val model: LessonPlayerViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.playerState.value = PlayerState.PAUSED
    }
}
