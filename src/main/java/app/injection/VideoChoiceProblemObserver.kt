package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment

internal object VideoChoiceProblemObserver {
    suspend fun invokeSuspend(
        fragment: VideoChoiceAnswerFragment,
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?
    ) {
        if (!app.ProblemSessionGuard.isCurrent(fragment, problemResult)) return
        when (problemResult?.let {
            app.support.AppHelpers.getProblemState(it)
        }) {
            app.problem2.ProblemState.STARTED ->
                com.jalnelia.mangolingo.FragmentScopes.scopeOf(fragment).j {
                    VideoChoiceStartedUpdate.invokeSuspend(problemResult, fragment)
                }

            app.problem2.ProblemState.END ->
                com.jalnelia.mangolingo.FragmentScopes.scopeOf(fragment).j {
                    ProblemHeldUpdater.invokeSuspend(problemResult, fragment)
                }

            app.problem2.ProblemState.REPLAY ->
                com.jalnelia.mangolingo.FragmentScopes.scopeOf(fragment).j {
                    VideoChoiceResumeUpdate.invokeSuspend(fragment)
                }

            else -> {}
        }
    }
}
