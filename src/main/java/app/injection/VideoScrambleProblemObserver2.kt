package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment
import playback.PlaybackControl

internal object VideoScrambleProblemObserver2 {
    suspend fun invokeSuspend(
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?,
        fragment: VideoScrambleSingleTrialFragment
    ) {
        problemResult?.let {
            if (!app.ProblemSessionGuard.isCurrent(fragment, it)) return
            when (app.support.AppHelpers.getProblemState(it)) {
                app.problem2.ProblemState.STARTED ->
                    com.jalnelia.mangolingo.FragmentScopes.scopeOf(fragment).j {
                        ProblemStartedUpdater.invokeSuspend(fragment, it)
                    }

                app.problem2.ProblemState.PAUSE, app.problem2.ProblemState.REPLAY_PAUSE ->
                    PlaybackControl.pause()

                else -> Unit
            }
        }
    }
}
