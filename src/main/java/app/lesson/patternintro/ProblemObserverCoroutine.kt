package app.lesson.patternintro

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import app.support.getProblemState
import app.problem2.ProblemState
import androidx.lifecycle.lifecycleScope

class ProblemObserverCoroutine(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: PatternIntroUnscrambleFragment
) {
    suspend fun run() {
        // A null result or any other state does nothing; READY builds the words, and
        // PROBLEM_DONE shows the score popup and sound.
        when (problemResult?.getProblemState()) {
            ProblemState.READY -> {
                fragment.lifecycleScope.launchWhenStarted {
                    PatternUnscrambleUpdateCoroutine(problemResult, fragment).run()
                }
            }
            ProblemState.PROBLEM_DONE -> {
                fragment.lifecycleScope.launchWhenStarted {
                    UpdateViewWhenProblemDoneCoroutine(fragment, problemResult).run()
                }
            }
            else -> {}
        }
    }
}
