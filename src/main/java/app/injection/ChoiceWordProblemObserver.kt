/*
 * Reacts to a problem result for the choice-word fragment: once shouldUpdate accepts it, a PLAYING
 * state launches the started update when the fragment reaches STARTED, ordinal 9 dismisses the
 * hint tooltip, and other states do nothing.
 */
package app.injection

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceWordFragment
import app.support.getProblemState
import app.problem2.ProblemState
import androidx.lifecycle.lifecycleScope
import app.common.shouldUpdate
import tooltip.ToolTipType

class ChoiceWordProblemObserver(
    private val fragment: ChoiceWordFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
) {
    fun invokeSuspend() {
        // The `!!` below runs only after shouldUpdate returns true; a null result reaching it
        // would throw a NullPointerException.
        if (!fragment.shouldUpdate(problemResult)) return
        // Branches on the ordinal of the problem state
        when (problemResult!!.getProblemState().ordinal) {
            ProblemState.PLAYING.ordinal ->
                fragment.lifecycleScope.launchWhenStarted { ChoiceWordStartedUpdate.invokeSuspend(problemResult, fragment) }
            9 ->
                fragment.toolTipViewModel.dismiss(ToolTipType.HINT)
            else -> Unit
        }
    }
}
