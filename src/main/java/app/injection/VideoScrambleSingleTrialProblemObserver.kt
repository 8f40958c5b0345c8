/*
 * Routes a problem result to the single-trial video scramble fragment. A null result, or one that
 * the fragment's isNeedToRequest rejects, is dropped. STARTED runs ProblemStartedUpdater once the
 * fragment is started, and PAUSE or REPLAY_PAUSE set the player's pauseRequest to true at once.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment
import androidx.lifecycle.lifecycleScope
import app.common.isNeedToRequest

internal object VideoScrambleSingleTrialProblemObserver {
    suspend fun invokeSuspend(
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?,
        fragment: VideoScrambleSingleTrialFragment
    ) {
        problemResult?.let {
            // This return leaves invokeSuspend itself, not just the let block.
            if (!fragment.isNeedToRequest(it)) return
            when (app.support.AppHelpers.getProblemState(it)) {
                app.problem2.ProblemState.STARTED ->
                    fragment.lifecycleScope.launchWhenStarted {
                        ProblemStartedUpdater(fragment, it).invokeSuspend()
                    }

                app.problem2.ProblemState.PAUSE, app.problem2.ProblemState.REPLAY_PAUSE ->
                    fragment.lessonPlayerViewModelLazy.value.pauseRequest.value = true

                else -> Unit
            }
        }
    }
}
