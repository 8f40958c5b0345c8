/*
 * Suspend block that starts DraleDorActivity's problem flow. It publishes a problem, attaches the
 * activity's navObserver to the navigation view model, then applies the INTRO stage through a
 * toolbar block and a navigation block, both launched once the activity is created.
 */
package app.observers

import androidx.lifecycle.lifecycleScope
import app.topic.problem.ProblemStage
import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class TopicProblemsObserverContinuation(
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.viewModelOf().publishProblem()
        // Passing the activity as the owner ties this observation to the activity's lifecycle.
        activity.navViewModelLazy.value.navigation.observe(activity, activity.navObserver)
        // INTRO is applied directly here, the same way DraleDorNavStateContinuation applies a
        // stage.
        activity.lifecycleScope.launchWhenCreated { ToolbarUpdateCoroutine(ProblemStage.INTRO, activity) }
        activity.lifecycleScope.launchWhenCreated(DraleDorNavigateContinuation(activity, ProblemStage.INTRO))
    }
}
