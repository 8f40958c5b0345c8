/*
 * Drives the player control bar shown above a problem: it inflates the controls, binds them to the
 * problem view model's live data and switches the speed toggle and hint button between three
 * visibility states. onCreateView obtains the problem view model and, inside its block, registers
 * five observers with the view lifecycle as owner and shows the retake label for retake lessons.
 * setUiState and bookmarkObserver write straight to the binding, so they need a created view.
 * onDestroyView detaches the problem, current-problem and hint observers before the base class
 * tears the view down.
 */
package com.jalnelia.mangolingo.fragments.problem.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import binding.autoCleared
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.popup.getProblemViewModel
import app.problem.BaseProblemFragment
import app.problem.ProblemBaseObserver
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.R
import app.binding.PlayerControlBinding
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.util.colorStateList

class ProblemBaseFragment() : BaseProblemFragment() {
    var binding: PlayerControlBinding by autoCleared()
    @JvmField var problemViewModel: ProblemViewModel? = null
    val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    @JvmField var retakeFlag: Boolean? = null
    val toolTipViewModel: ToolTipViewModel by activityViewModels()
    val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()
    @JvmField var uiState: UiState? = null
    var viewReady = false

    sealed class UiState {
        object Hidden : UiState()
        object SpeedControllerShown : UiState()
        object HintShown : UiState()
    }

    /**
     * Records the state, then dims the hint button to half opacity only for Hidden and shows at
     * most one control: speedToggle for SpeedControllerShown, hintButton for HintShown, neither
     * for Hidden. For example, HintShown gives the hint button alpha 1 and VISIBLE while the
     * toggle is INVISIBLE. INVISIBLE keeps both controls' space in the layout, so switching states
     * does not shift the rest of the bar.
     */
    fun setUiState(state: UiState) {
        this.uiState = state
        binding.hintButton.alpha = if (state is UiState.SpeedControllerShown || state is UiState.HintShown) 1f else 0.5f
        when (state) {
            UiState.SpeedControllerShown -> {
                binding.speedToggle.visibility = View.VISIBLE
                binding.hintButton.visibility = View.INVISIBLE
            }
            UiState.HintShown -> {
                binding.speedToggle.visibility = View.INVISIBLE
                binding.hintButton.visibility = View.VISIBLE
            }
            else -> {
                binding.speedToggle.visibility = View.INVISIBLE
                binding.hintButton.visibility = View.INVISIBLE
            }
        }
    }

    /** The problem's bookmark state: the bookmark button shows it selected. */
    @JvmField val bookmarkObserver = Observer<Boolean?> {
        // Caches the raw value, null included; the button is selected only for true, so null and
        // false both render unselected.
        bookmarked = it
        binding.bookmarkButton.isSelected = it == true
    }
    /**
     * Last value delivered by bookmarkObserver; stays null until the first delivery.
     */
    var bookmarked: Boolean? = null

    /** The controls' arrangement for the problem's type: the default, sentence input, or audio/word/F types. */
    sealed class Mode {
        object Default : Mode()
        object Alternative : Mode()
        object Special : Mode()
    }

    /**
     * Starts at Default; nothing in this class reassigns it.
     */
    var mode: Mode = Mode.Default

    private val problemObserver = ProblemBaseObserver(this, 0)

    private val hintObserver = LiveDataObserver2(this, 21)

    private val progressObserver = ObserverDispatcher(this, 17)

    private val retakeObserver = ObserverRouter(this, 21)

    private val speedObserver = LiveDataObserver(this, 16)

    private val stateObserver = ProblemBaseObserver(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerControlBinding.inflate(inflater)

        // The block's receiver is the problem view model, so the live data names below are its
        // members. Every observer uses viewLifecycleOwner, so LiveData stops delivering to them
        // once the view is destroyed, and a recreated view registers them afresh.
        problemViewModel = getProblemViewModel(false) {
            problemLiveData.observe(viewLifecycleOwner, problemObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, progressObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, hintObserver)
            hintRequested.observe(viewLifecycleOwner, speedObserver)
            hintCountLiveData.observe(viewLifecycleOwner, stateObserver)
            // The label is only ever made visible here; when isRetakeLesson is false it keeps the
            // visibility the layout gives it.
            if (isRetakeLesson) {
                    binding.retakeLabel.visibility = View.VISIBLE
                    // The retake colour is read without a theme and wrapped as a tint list,
                    // replacing the label background's tint.
                    binding.retakeLabel.backgroundTintList = resources.getColor(R.color.retake_label, null).colorStateList()
                }
        }

        return binding.root
    }


        override fun onDestroyView() {
        // The ?. chain skips every removal when problemViewModel was never assigned; removal runs
        // before super.onDestroyView().
        problemViewModel?.problemLiveData?.removeObserver(problemObserver)
        problemViewModel?.currentProblemLiveData?.removeObserver(progressObserver)
        problemViewModel?.currentProblemLiveData?.removeObserver(hintObserver)

        super.onDestroyView()
    }
}
