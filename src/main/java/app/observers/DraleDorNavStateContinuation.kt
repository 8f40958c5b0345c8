/*
 * Suspend block that applies a problem stage to DraleDorActivity by launching two blocks in its
 * lifecycleScope, both held until the activity is created: one that builds a
 * ToolbarUpdateCoroutine with the stage, and a DraleDorNavigateContinuation for that stage.
 */
package app.observers

import androidx.lifecycle.lifecycleScope
import app.topic.problem.ProblemStage
import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class DraleDorNavStateContinuation(
    private val state: ProblemStage?,
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null stage launches nothing.
        state ?: return
        activity.lifecycleScope.launchWhenCreated { ToolbarUpdateCoroutine(state, activity) }
        activity.lifecycleScope.launchWhenCreated(DraleDorNavigateContinuation(activity, state))
    }
}
