/*
 * Routes scramble problem states to view updates for the flexible-layout fragment, gated by the
 * fragment's shouldUpdate check. STARTED launches the layout updater, PLAYING makes the root view
 * visible at once, and DONE launches grading. Each launched update waits on the lifecycle scope
 * until the fragment is started. Whether the view model's lesson type passes isLessonType picks
 * one of two branches, and the branches differ only in how they handle PAUSED.
 */
package app.injection

import android.view.View
import app.common.shouldUpdate
import app.problem2.ProblemState
import app.support.getProblemState
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import kotlinx.coroutines.CoroutineScope

class ScrambleProblemObserver(
    private val fragment: ScrambleFlexibleLayoutFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing view model or lesson type gives false, which sends control to the second
        // branch.
        val problemInfo = fragment.viewModel?.lessonType?.isLessonType() == true
        if (problemInfo) {
            if (fragment.shouldUpdate(problemResult)) {
                when (problemResult!!.getProblemState()) {
                    ProblemState.STARTED -> {
                        fragment.lifecycleScope.launchWhenStarted(
                            { ScrambleFlexibleLayoutUpdater(problemResult, fragment).invokeSuspend() }
                        )
                    }
                    // This runs inline rather than being launched, so the root becomes visible
                    // even before the fragment reaches STARTED.
                    ProblemState.PLAYING -> {
                        fragment.binding.root.visibility = View.VISIBLE
                    }
                    // Only this branch reacts to PAUSED, by launching the done update.
                    ProblemState.PAUSED -> {
                        fragment.lifecycleScope.launchWhenStarted(
                            { ScrambleDoneUpdate(fragment) }
                        )
                    }
                    ProblemState.DONE -> {
                        fragment.lifecycleScope.launchWhenStarted(
                            { ScrambleGradingUpdate(fragment, problemResult) }
                        )
                    }
                    else -> {}
                }
            }
        } else {
            if (fragment.shouldUpdate(problemResult)) {
                when (problemResult!!.getProblemState()) {
                    ProblemState.STARTED -> {
                        fragment.lifecycleScope.launchWhenStarted(
                            { ScrambleFlexibleLayoutUpdater(problemResult, fragment).invokeSuspend() }
                        )
                    }
                    ProblemState.PLAYING -> {
                        fragment.binding.root.visibility = View.VISIBLE
                    }
                    // This branch has no PAUSED case, so a paused result falls to the empty else
                    // and the views stay as they are.
                    ProblemState.DONE -> {
                        fragment.lifecycleScope.launchWhenStarted(
                            { ScrambleGradingUpdate(fragment, problemResult) }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
