package app.injection

import app.problem2.ProblemState
import androidx.lifecycle.lifecycleScope
import app.support.AppHelpers
import color.CertificationNotifyMapper
import color.shouldNotify
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment

internal suspend fun PatternProblemObserverJob(fragment: PatternPracticeFragment, problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>) {
    // Stops before reading the problem state when the mapper says this result should not be
    // notified.
    if (!CertificationNotifyMapper.shouldNotify(fragment, problemResult)) return

    // Only PROCEED and DONE trigger an update; any other state is ignored.
    when (AppHelpers.getProblemState(problemResult)) {
        ProblemState.PROCEED -> {
            fragment.lifecycleScope.launchWhenStarted {
                PatternInfoUpdater(problemResult, fragment)
            }
        }

        ProblemState.DONE -> {
            fragment.lifecycleScope.launchWhenStarted {
                PatternPracticeDoneUpdate(problemResult, fragment)
            }
        }

        else -> {}
    }
}
