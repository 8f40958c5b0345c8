/*
 * Reacts to a problem result for the choice-mean screen. It acts only after the fragment's
 * shouldUpdate check accepts the result. A PLAYING state then schedules the started-state update
 * on the fragment's lifecycle scope, where it waits until the fragment is at least started. Every
 * other state is ignored.
 */
package app.injection

import app.common.shouldUpdate
import app.problem2.ProblemState
import app.support.getProblemState
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment
import kotlinx.coroutines.CoroutineScope

class ChoiceMeanProblemObserver(
    private val fragment: ChoiceMeanFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is not used. Work goes to the fragment's lifecycleScope instead, so it
     * is cancelled along with the fragment's lifecycle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.shouldUpdate(problemResult)) {
            when (problemResult.getProblemState()) {
                ProblemState.PLAYING -> {
                    fragment.lifecycleScope.launchWhenStarted {
                        ChoiceMeanStartedUpdate(problemResult, fragment)
                    }
                }
                else -> {}
            }
        }
    }
}
