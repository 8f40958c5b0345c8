package app.ui

import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import kotlinx.coroutines.CoroutineScope

/** Starts the check-up test lesson with the loaded [checkUpTestInfo] (CheckUpTestInfoHandler launches it once resumed). */
internal class CheckUpTestLaunchLambda(
    private val fragment: CardCheckUpTestFragment,
    private val checkUpTestInfo: CheckUpTestInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startCheckUpTest(checkUpTestInfo)
    }
}
