/*
 * Routes a loaded problem result for the sentence read-and-speak fragment. A speaking state
 * schedules the fragment's update continuation, a solved state launches the done-view job, and any
 * other state is ignored.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment
import app.problem2.ProblemState
import app.support.getProblemState
import kotlinx.coroutines.launch

internal class SentenceProblemResultCoroutine(
    private val result: Result<Pair<ProblemInfo, ProblemInfoStatus>>,
    private val fragment: SentenceReadAndSpeakFragment
) {

    operator fun invoke() {
        when (getProblemState(result)) {
            ProblemState.DoSpeaking -> {
                // launchWhenStarted holds the block until the lifecycle is at least STARTED, so
                // the update does not run while the fragment is stopped.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.sentenceReadAndSpeakUpdateContinuation(result)
                }
            }
            ProblemState.Solved -> {
                fragment.lifecycleScope.launch {
                    ProblemDoneViewJob(fragment)
                }
            }
            else -> {}
        }
    }
}
