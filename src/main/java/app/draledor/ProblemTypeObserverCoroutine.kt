/*
 * Same filter as ProblemStateCoroutine, for DraleDorTypeFragment: a non-null, successful result
 * for the owner's problemIndex whose state ordinal is 1 schedules updateViewWhenProblemStarted.
 * Every other case does nothing.
 */
package app.draledor

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus

// Starts the problem view update once this fragment's observed problem has started
class ProblemTypeObserverCoroutine(
    private val problemResult: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?,
    private val owner: DraleDorTypeFragment
) {
    fun invokeSuspend() {
        val result = problemResult
        if (result == null) return
        if (result.isFailure) return
        val stateInfo = result.getOrNull()?.second
        if (stateInfo == null || stateInfo.problemIndex != owner.problemIndex) {
            return
        }
        // The check goes by ordinal, so it depends on the order in which the state enum declares
        // its constants.
        if (result.getOrNull()?.second?.problemState?.ordinal == 1) {
            val jobScope = owner.lifecycleScope
            // The update waits until the owner's lifecycle is at least STARTED.
            jobScope.launchWhenStarted { owner.updateViewWhenProblemStarted(problemResult) }
        }
    }

}
