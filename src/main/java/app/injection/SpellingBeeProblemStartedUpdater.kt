/*
 * When a spelling-bee problem starts, takes the problem word from the supplied result and has the
 * fragment speak it.
 */
package app.injection

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment
import app.support.getProblemInfo

internal class SpellingBeeProblemStartedUpdater(
    private val fragment: SpellingBeeListeningFragment,
    private val problemInfo: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    suspend operator fun invoke() {
        // Returns without speaking if no result was passed or getProblemInfo yields null; the next
        // line does the same for a null word.
        val data = problemInfo?.getProblemInfo() ?: return
        val problemWord = data.problemWord() ?: return

        fragment.speakProblemSpan(problemWord)
    }
}
