package app.leveltest

import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The guide's start button: asks the retake container to start the level test ([StartLevelTestAction]). */
class LevelTestGuideCoroutine(
    private val fragment: LevelTestGuideFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StartLevelTestAction(fragment).execute()
}
