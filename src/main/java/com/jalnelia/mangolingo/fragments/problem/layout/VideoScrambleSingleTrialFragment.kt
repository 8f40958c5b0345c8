/*
 * Shows a single-trial video scramble. It wires the activity-scoped problem and lesson player view
 * models to observers bound to the view lifecycle, and it restarts the problem on a return resume
 * just as the question variant does. It also observes the problem's reset events. It reports the
 * scramble view's on-screen rectangle to the player view model after the first layout with a
 * non-zero right edge. waitUntilColorIsReady lets coroutines suspend until another caller sets
 * isLoaded.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentVideoScrambleSingleTrialBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.ui.effects.PlayerState
import app.feedback.popup.ChoiceProvider
import app.injection.HiltScrambleSingleTrialFragmentBase
import app.injection.LiveDataObserver
import app.injection.ObserverRouter
import app.injection.ViewModelCaseObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.observers.ObserverDispatcher2
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import jobs.EmptyDisposable

class VideoScrambleSingleTrialFragment :
    HiltScrambleSingleTrialFragmentBase(),
    ChoiceProvider,
    ProblemRepository {
    private val keyLabels: Array<String> =
        arrayOf(
            "F1",
            "F2",
            "F3",
            "F4",
            "F5",
            "F6",
            "F7",
            "F8",
        )

    val lessonPlayerViewModelLazy =
        createViewModelLazy(
            LessonPlayerViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        )

    val toolTipViewModelLazy =
        createViewModelLazy(
            ToolTipViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        )

    var binding: FragmentVideoScrambleSingleTrialBinding by AutoClearedValueFactory.create(this)

    var problemViewModel: ProblemViewModel? = null
    private var hasResumed = false

    /**
     * waitUntilColorIsReady reads this flag, and nothing in this class sets it, so it stays false
     * until an outside caller writes true.
     */
    var isLoaded = false

    private val trialObserver = ViewModelCaseObserver(this, 4)

    // Reports the view's on-screen bounds once, after its first non-empty layout
    val scrambleLayoutListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // A pass whose right edge is 0 is skipped without removing the listener, so the
                // listener still waits for a later layout pass.
                if (v == null || right == 0) return
                // The listener removes itself before it reports, so a view that is laid out again
                // does not post a second rectangle.
                v.removeOnLayoutChangeListener(this)

                // Window coordinates place the rectangle, and the layout edges give its size. For
                // example, a window location of (40, 300) with left 0, right 320, top 0 and bottom
                // 180 gives Rect(40, 300, 360, 480).
                val location = IntArray(2)
                v.getLocationInWindow(location)
                val x = location[0]
                val y = location[1]
                val lessonPlayerViewModel = lessonPlayerViewModelLazy.value
                // postValue hands the rectangle to the main thread, so observers receive it after
                // this callback returns. If several values are posted before delivery, observers
                // get only the last one.
                lessonPlayerViewModel.viewRect.postValue(
                    Rect(x, y, x + (right - left), y + (bottom - top)),
                )
            }
        }
    private val trialStatusObserver = ObserverRouter(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The returned binding is discarded here; the root comes from the binding property on
        // return.
        FragmentVideoScrambleSingleTrialBinding.inflate(inflater, null, false).also {
            binding = it
        }

        binding.container.clipToOutline = true
        problemViewModel =
            getProblemViewModel {
                // The reset observer is registered before the current-problem observer. Both are
                // bound to viewLifecycleOwner, so they end when the view is destroyed.
                resetLiveData.observe(viewLifecycleOwner, trialStatusObserver)

                currentProblemLiveData.observe(viewLifecycleOwner, trialObserver)

                resultLiveData.observe(viewLifecycleOwner, LiveDataObserver(this@VideoScrambleSingleTrialFragment, 4))

                // A used hint (the header's hint button) puts the next word in, as on the word scrambles.
                hintRequested.observe(viewLifecycleOwner) { if (it == false) showScrambleHint() }
            }

        lessonPlayerViewModelLazy.value.playerState.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 25),
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the coroutine only sets hasResumed. A later resume calls restart
        // unless completion is true or the player state is ENDED. A null completion value counts
        // as not completed.
        lifecycleScope.launch {
            // Only restart when coming back to the fragment, not on the first resume
            if (hasResumed) {
                val completed = problemViewModel?.completedLiveData?.value == true
                val playerEnded =
                    lessonPlayerViewModelLazy.value.playerState.value == PlayerState.ENDED
                if (!completed && !playerEnded) {
                    problemViewModel?.restart()
                }
            }
            hasResumed = true
        }
    }

    // Polls every 100 ms until the loaded flag is set
    suspend fun waitUntilColorIsReady() {
        // The call returns at once if isLoaded is already true. Otherwise it stays suspended until
        // isLoaded becomes true or the calling coroutine is cancelled, since delay responds to
        // cancellation.
        while (!isLoaded) delay(100L)
    }

    /**
     * The result argument is never read; the method returns EmptyDisposable.empty() directly.
     */
    override fun fetchProblems(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        EmptyDisposable.empty()

    override fun fetchProblemStatuses(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        EmptyDisposable.empty()

    override fun getChoices(): Array<String> = keyLabels
}
