/*
 * Filters an observed problem result down to this fragment's problem and acts on its state. Null
 * results, failed results and results for another problemIndex return early. Ordinal 3 schedules
 * the right-answer update, 1 schedules the started update and 2 calls launchCollect; any other
 * ordinal does nothing. Implementing the suspend function type lets an instance be passed straight
 * to a coroutine launch.
 */
package app.draledor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment

// Reacts to the observed problem result when it belongs to this fragment's problem
class ProblemStateCoroutine(
    private val problemResult: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?,
    private val fragment: TopicMultipleChoiceFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form FragmentObserver launches (its last argument is unused). */
    constructor(problemResult: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?, fragment: TopicMultipleChoiceFragment, unused: Continuation<*>?) :
        this(problemResult, fragment)

    /**
     * Nothing here suspends; the call runs synchronously inside the launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    fun invokeSuspend() {
        val result = problemResult
        if (result == null) return
        if (result.isFailure) return
        val stateInfo = result.getOrNull()?.second
        if (stateInfo == null || stateInfo.problemIndex != fragment.problemIndex) {
            return
        }
        // Dispatch goes by enum ordinal, so reordering the state enum's constants changes which
        // branch runs.
        when (result.getOrNull()?.second?.problemState?.ordinal) {
            3 -> {
                // launchWhenStarted holds the view work until the fragment's lifecycle is at least
                // STARTED.
                fragment.lifecycleScope.launchWhenStarted { AnswerRightViewUpdate(fragment).invokeSuspend() }
            }
            1 -> {
                val jobScope = fragment.lifecycleScope
                jobScope.launchWhenStarted { ProblemStartedViewUpdate(fragment, problemResult).invokeSuspend() }
            }
            2 -> {
                fragment.launchCollect()
            }
        }
    }

}
