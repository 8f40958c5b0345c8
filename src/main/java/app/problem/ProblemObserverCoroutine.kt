package app.problem

import androidx.lifecycle.lifecycleScope
import app.problem2.ProblemState
import app.support.getProblemInfo
import app.support.getProblemState
import app.support.isRestart
import app.support.isRetry
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment

/**
 * problem observer
 */
fun problemObserverCoroutine(fragment: ProblemContainerFragment, it: Result<Pair<ProblemInfo, ProblemInfoStatus?>>) {
    // Failed results are ignored, and only the READY state navigates; once its screen is shown the
    // problem is PLAYING.
    if (it.isFailure) return
    if (it.getProblemState() == ProblemState.READY) {
        // A READY result is expected to carry problem info; a null here throws.
        val info = it.getProblemInfo()!!
        val restart = it.isRestart()
        val retry = it.isRetry()
        fragment.lifecycleScope.launchWhenStarted {
            navigateProblem(fragment, info, retry, restart)
            fragment.problemViewModel?.setProblemState(ProblemState.PLAYING)
        }
    }
}
