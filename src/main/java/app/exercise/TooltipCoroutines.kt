package app.exercise

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import app.binding.FiveObservablesBinding
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The tooltip observers of LessonToolTipFragment as the dispatchers (LiveDataObserver,
// LiveDataObserver2, ObserverRouter, ObserverDispatcher2) launch them: each shows or hides one
// tooltip stub of the fragment's binding, as the fragment's own observers do.

private fun LessonToolTipFragment.showTooltip(show: Boolean?, stub: (FiveObservablesBinding) -> ViewStubProxy) {
    val binding = view?.let { DataBindingUtil.findBinding<FiveObservablesBinding>(it) } ?: return
    val proxy = stub(binding)
    (proxy.root ?: proxy.viewStub)?.isVisible = show == true
}

/** The word-class tooltip (top left of the pattern bar). */
class TopLeftTooltipCoroutine(
    private val fragment: LessonToolTipFragment,
    private val show: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showTooltip(show) { it.fifth }
}

/** The scramble (G3) tooltip (top right). */
class TopRightTooltipCoroutine(
    private val fragment: LessonToolTipFragment,
    private val show: Boolean?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showTooltip(show) { it.first }
}

/** The hint tooltip (bottom right, over the hint button). */
class BottomRightTooltipCoroutine(
    private val fragment: LessonToolTipFragment,
    private val show: Boolean?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showTooltip(show) { it.second }
}

/** The slow-playback (turtle) tooltip. */
class TurtleTooltipCoroutine(
    private val fragment: LessonToolTipFragment,
    private val show: Boolean?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showTooltip(show) { it.fourth }
}
