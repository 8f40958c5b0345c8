/*
 * Drives the spelling-bee source letters from the problem state, once shouldUpdate allows it.
 * STARTED and DONE launch their updates on the fragment's lifecycle scope, deferred until the
 * fragment is started. PLAYING and PAUSED instead set the clickability of every child of the
 * source letter layout directly.
 */
package app.injection

import androidx.core.view.forEach
import app.common.shouldUpdate
import app.problem2.ProblemState
import app.support.getProblemState
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment
import kotlinx.coroutines.CoroutineScope

class SpellingBeeProblemObserver(
    private val fragment: SpellingBeeSourceFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.shouldUpdate(problemResult)) {
            when (problemResult!!.getProblemState()) {
                ProblemState.STARTED -> {
                    fragment.lifecycleScope.launchWhenStarted(
                        { SpellingBeeStartedUpdate(fragment) }
                    )
                }
                ProblemState.PLAYING -> {
                    // The state is read again inside the loop, so under PLAYING each letter
                    // becomes clickable.
                    fragment.binding.sourceLetterLayout.forEach {
                        it.isClickable = problemResult.getProblemState() == ProblemState.PLAYING
                    }
                }
                ProblemState.PAUSED -> {
                    // The same expression evaluates to false here, so under PAUSED every letter
                    // becomes unclickable.
                    fragment.binding.sourceLetterLayout.forEach {
                        it.isClickable = problemResult.getProblemState() == ProblemState.PLAYING
                    }
                }
                ProblemState.DONE -> {
                    fragment.lifecycleScope.launchWhenStarted(
                        { SpellingBeeDoneUpdate(fragment) }
                    )
                }
                else -> {}
            }
        }
    }
}
