/*
 * Starts the started-problem binding for the spelling bee listening fragment, launched on its
 * lifecycle scope, and only for the started state.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import app.problem2.ProblemState
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment
import kotlinx.coroutines.launch

fun spellingBeeListeningProblemObserver(
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    fragment: SpellingBeeListeningFragment
) {
    // A null result gives a null state, which falls into the empty else branch and does nothing.
    when (problemResult?.getProblemState()) {
        ProblemState.PROBLEM_STARTED -> {
            fragment.lifecycleScope.launch {
                retrieveFragment.retrieveStartedBinding(
                    problemResult,
                    fragment
                )
            }
        }

        else -> {

        }
    }
}
