/*
 * Handles a problem-load result for the middle fragment. A TopicException moves navigation to the
 * outro stage. A ready problem beyond the first is inserted into the pager and brought into view
 * with an animated fake drag. A right answer advances to the next problem after a short pause. A
 * null result does nothing.
 */
package fragments.topic.outro

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.repository.topic.TopicException
import app.topic.problem.AnswerState
import app.topic.problem.ProblemStage
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorMiddleFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ProblemObserverCoroutine(
    private val result: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?,
    private val fragment: DraleDorMiddleFragment,
) {
    suspend fun run() {
        result ?: return

        result.exceptionOrNull()?.let {
            if (it is TopicException) {
                fragment.navViewModel.stage.value = ProblemStage.OUTRO
                return
            }
        }

        result.getOrNull()?.let { (_, status) ->
            if (status.problemState == AnswerState.READY) {
                // The first problem gets no insertion and no scroll.
                if (status.problemIndex == 0) return@let
                val pager = fragment.binding.pager
                (pager.adapter as DraleDorMiddleFragment.ProblemPagerAdapter)
                    .notifyItemInserted(status.problemIndex)

                val interpolator = AccelerateDecelerateInterpolator()
                // The distance is in whole page widths; for example, width 1080, index 3 and
                // current item 1 give 2160 px.
                val fakeDragBy = pager.width * (status.problemIndex - pager.currentItem)
                (ValueAnimator.ofInt(0, fakeDragBy)).apply {
                    // Shared across frames so that each update drags only by the change since the
                    // previous frame.
                    val previousValue = Ref.IntRef()
                    addUpdateListener { animator ->
                        fragment.lifecycleScope.launch {
                            ScrollAnimationCoroutine(animator, previousValue, pager).run()
                        }
                    }
                    addListener(PagerAnimatorListener(pager))
                    this.interpolator = interpolator
                    duration = fragment.animationDuration
                }.start()
            }
        }

        // Failures other than TopicException also stop here.
        if (result.isFailure) return
        when (result.getOrNull()?.second?.problemState) {
            AnswerState.ANSWER_RIGHT -> {
                // Waits 300 ms, then launches nextProblem in the view model's scope rather than
                // the fragment's.
                delay(300)
                val viewModel = fragment.problemViewModel
                viewModel.viewModelScope.launch {
                    viewModel.nextProblem()
                }
            }
            else -> return
        }
    }
}
