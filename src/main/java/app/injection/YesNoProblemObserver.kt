/*
 * Routes a problem result for the yes/no sentence fragment. Once shouldUpdate accepts it, a
 * PLAYING state launches the started update and ordinal 9 launches the done update, each deferred
 * until the fragment's lifecycle is at least STARTED. Other states are ignored.
 */
package app.injection

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment
import app.support.getProblemState
import androidx.lifecycle.lifecycleScope
import app.common.shouldUpdate
import app.problem2.ProblemState

class YesNoProblemObserver(
    private val fragment: YesNoSentenceFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
) {
    fun invokeSuspend() {
        // The `!!` below runs only after shouldUpdate returns true; a null result reaching it
        // would throw a NullPointerException.
        if (!fragment.shouldUpdate(problemResult)) return
        // Branches on the ordinal of the problem state
        when (problemResult!!.getProblemState().ordinal) {
            ProblemState.PLAYING.ordinal ->
                fragment.lifecycleScope.launchWhenStarted { YesNoSentenceStartedUpdate.invokeSuspend(problemResult, fragment) }
            9 ->
                fragment.lifecycleScope.launchWhenStarted { YesNoSentenceDoneUpdate.invokeSuspend(problemResult, fragment) }
            else -> Unit
        }
    }
}
