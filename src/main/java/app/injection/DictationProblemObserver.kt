package app.injection

import app.problem2.ProblemState
import app.support.getProblemState
import app.support.scope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment
import app.common.shouldUpdate

/**
 * Manages receiving the latest problem information.
 */
class DictationProblemObserver(
    private val fragment: DictationFragment,
    private val data: Result<Pair<ProblemInfo, ProblemInfoStatus>>
) {
    suspend fun invokeSuspend() {
        // Results the fragment cannot handle are dropped before the state is read.
        if (!fragment.shouldUpdate(data)) return
        val problemInfo = data.getProblemState()

        // DONE and STARTED each launch their update in the fragment's scope. Every other state is
        // ignored.
        when (problemInfo) {
            ProblemState.DONE -> {
                fragment.scope.launch(DictationDoneUpdate(fragment))
            }

            ProblemState.STARTED -> {
                fragment.scope.launch(DictationProblemStartedUpdate(data, fragment))
            }

            else -> {}
        }
    }
}
