/*
 * Maps a speed-match problem result to a screen update. STARTED launches the started update, and
 * DONE launches the done updater with the result; both run on the fragment's lifecycle scope and
 * wait until it is started. Unlike the choice-mean, scramble and spelling-bee observers, no
 * shouldUpdate check gates this one, so every delivered result with one of these states is acted
 * on.
 */
package app.injection

import app.problem2.ProblemState
import app.support.getProblemState
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import kotlinx.coroutines.CoroutineScope

class SpeedMatchProblemObserver(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>,
    private val fragment: SpeedMatchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (problemResult.getProblemState()) {
            ProblemState.STARTED -> {
                fragment.lifecycleScope.launchWhenStarted(
                    { SpeedMatchStartedUpdate.invokeSuspend(fragment) }
                )
            }
            ProblemState.DONE -> {
                fragment.lifecycleScope.launchWhenStarted(
                    { SpeedMatchDoneUpdater(problemResult, fragment).invokeSuspend() }
                )
            }
            else -> {}
        }
    }
}
