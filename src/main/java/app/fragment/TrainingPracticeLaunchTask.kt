package app.fragment

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The practice list loaded for a retry (ProgressObserver kind 0): the game starts again with it (launchTrainingPractice). */
class TrainingPracticeLaunchTask(
    private val fragment: TrainingGameResultFragment,
    private val result: Result<*>?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.launchTrainingPractice((result ?: return) as Result<ArrayList<ProblemInfo>>)
    }
}
