package app.problem

import app.ui.effects.Phase
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The answer-sentence phase of a level-test or topic problem (ObserverDispatcher case 18): the
 * bottom board's sub button follows it (READY 0, START 1, END 2; step 2 hides the replay icon).
 */
class BottomBoardPhaseCoroutine(
    private val fragment: ProblemBottomBoardFragment,
    private val phase: Phase?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setSubButton((phase ?: return).ordinal)
    }
}
