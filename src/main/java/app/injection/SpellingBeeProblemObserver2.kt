package app.injection

import app.support.AppHelpers
import app.support.LifecycleScopes
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment

private fun SpellingBeeProblemObserver2(
    fragment: SpellingBeeDestinationFragment,
    it: np.j_2<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    // Work goes ahead only when AppHelpers.shouldHandle accepts the event. The !! below throws if
    // a null gets past this check.
    if (!AppHelpers.shouldHandle(fragment, it)) return
    // States other than INIT and MODIFY are ignored.
    when (it!!.a.getProblemState()) {
        ProblemState.INIT -> {
            LifecycleScopes.scopeOf(fragment)
                .j(SpellingBeeContinuation(it, fragment))
        }
        ProblemState.MODIFY -> {
            LifecycleScopes.scopeOf(fragment)
                .j(SpellingBeeColorUpdate(fragment, it))
        }
        else -> {}
    }
}
