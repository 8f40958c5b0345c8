/*
 * Shows a video scramble question and connects it to two view models held by the activity: the
 * problem view model and the lesson player. In onCreateView the fragment inflates its binding,
 * then subscribes observers to the problem's current item, result, completion and hint events, and
 * to the player state. Every subscription uses viewLifecycleOwner. onResume can restart the
 * problem only after onCreateView has assigned problemViewModel; before that the safe calls skip
 * the restart.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentVideoScrambleQuestionBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.ui.effects.PlayerState
import app.feedback.popup.ChoiceProvider
import app.injection.HiltScrambleQuestionFragmentBase
import app.injection.LiveDataObserver
import app.injection.ViewModelCaseObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.observers.LiveDataObserver as CompletedObserver
import app.observers.ObserverDispatcher
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import jobs.EmptyDisposable

class VideoScrambleQuestionFragment :
    HiltScrambleQuestionFragmentBase(),
    ChoiceProvider,
    ProblemRepository {
    /**
     * getChoices returns this same array instance on every call, so a caller that writes into it
     * changes what later callers get.
     */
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

    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares the instance with other
     * fragments of that activity. Reading value before the fragment is attached throws, because
     * requireActivity throws then.
     */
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

    var binding: FragmentVideoScrambleQuestionBinding by AutoClearedValueFactory.create(this)

    @JvmField var problemViewModel: ProblemViewModel? = null
    /** The player, as the start body reads it (it stops the clip of a problem with media). */
    val viewModel: LessonPlayerViewModel? get() = lessonPlayerViewModelLazy.value
    private var hasResumed = false
    private val questionObserver = ViewModelCaseObserver(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflating with a null parent and attachToParent false leaves the fragment manager to
        // attach the returned root to the container.
        val fragmentBinding =
            FragmentVideoScrambleQuestionBinding.inflate(inflater, null, false).also {
                binding = it
            }

        binding.container.clipToOutline = true

        // Observers registered with viewLifecycleOwner are removed when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        problemViewModel =
            getProblemViewModel {
                currentProblemLiveData.observe(viewLifecycleOwner, questionObserver)

                resultLiveData.observe(viewLifecycleOwner, LiveDataObserver(this@VideoScrambleQuestionFragment, 3))

                completedLiveData.observe(viewLifecycleOwner, CompletedObserver(this@VideoScrambleQuestionFragment, 29))

                // A used hint (the header's hint button) puts the next word in, as on the word scrambles.
                hintRequested.observe(viewLifecycleOwner) { if (it == false) showScrambleHint() }
            }

        // The first read of value here creates the activity-scoped player view model if no other
        // fragment has created it yet.
        lessonPlayerViewModelLazy.value.playerState.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 29),
        )

        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag is set inside the coroutine, after the check. So on the first resume the check
        // sees false and only sets the flag, and every later resume can restart the problem.
        lifecycleScope.launch {
            // Only restart when coming back to the fragment, not on the first resume
            if (hasResumed) {
                // A null completion value counts as not completed. For example, on a second resume
                // with completion null and the player state PLAYING, restart is called.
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

    /**
     * The result argument is never read; the method returns EmptyDisposable.empty() directly.
     */
    override fun fetchProblems(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        EmptyDisposable.empty()

    override fun fetchProblemStatuses(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        EmptyDisposable.empty()

    override fun getChoices(): Array<String> = keyLabels
}
