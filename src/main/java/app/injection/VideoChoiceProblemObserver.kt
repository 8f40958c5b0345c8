/*
 * Routes a video-choice problem result to the update for its state. The observer stops early when
 * isNeedToRequest rejects the result. Otherwise it maps the result to a ProblemState, and STARTED,
 * END and REPLAY each launch their own update. Those updates run in the fragment's lifecycleScope
 * only once it is at least started, and other states do nothing.
 */
package app.injection

import androidx.lifecycle.lifecycleScope
import app.common.isNeedToRequest
import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment

internal object VideoChoiceProblemObserver {
    suspend fun invokeSuspend(
        fragment: VideoChoiceAnswerFragment,
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?
    ) {
        if (!fragment.isNeedToRequest(problemResult)) return
        // A null result maps to null and falls through to the empty else branch.
        when (problemResult?.let {
            app.support.AppHelpers.getProblemState(it)
        }) {
            app.problem2.ProblemState.STARTED ->
                fragment.lifecycleScope.launchWhenStarted {
                    (VideoChoiceStartedUpdate(problemResult, fragment, null) as suspend CoroutineScope.() -> Unit)(this)
                }

            app.problem2.ProblemState.END ->
                fragment.lifecycleScope.launchWhenStarted {
                    ProblemHeldUpdater(problemResult, fragment).invokeSuspend()
                }

            app.problem2.ProblemState.REPLAY ->
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.VideoChoiceResumeUpdate()
                }

            else -> {}
        }
    }
}
