/*
 * Shows a choice problem with three choices: it sizes the sentence text, passes type "D" to the
 * embedded multiple-choice child, and forwards current-problem updates to the translation and
 * sentence views. Two seconds after resuming, it asks the activity-wide tooltip model to show the
 * hint, but only in normal, non-retake lessons. Its fetch methods fetch nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.feedback.popup.ChoiceProvider
import app.injection.HiltChoiceWordFragmentBase
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import binding.autoCleared
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentChoiceWordBinding
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import jobs.EmptyDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import tooltip.ToolTipType
import app.util.TextSizeUtils

class ChoiceWordFragment: HiltChoiceWordFragmentBase(), ChoiceProvider, ProblemRepository {
    /**
     * getChoices returns these three choices as the same array instance each time.
     */
    private val types = arrayOf("D1", "D2", "D3")
    override fun getChoices() = types

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing the container without attaching lets the root take layout parameters from its
        // parent.
        val binding = FragmentChoiceWordBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.container.clipToOutline = true
        childFragmentManager.findFragmentByTag("multiple_choice")?.also { fragment ->
            fragment.arguments = bundleOf("type" to "D")
        }
        TextSizeUtils.applyTextSize(binding.sentence, 36)
        // The view model is kept in a field so that onResume can later check the lesson type and
        // retake flag.
        problemViewModel = getProblemViewModel {
            currentProblemLiveData.observe(viewLifecycleOwner, statusObserver)
        }
        return binding.root
    }

    override fun fetchProblems(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.empty()
    }

    override fun fetchProblemStatuses(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.empty()
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches a new coroutine that waits 2000 ms while resumed. If the view model
        // is null, isRetakeLesson == false is not met, so no hint is shown. A Normal lesson with
        // isRetakeLesson false makes the hint visible; a retake or any other type leaves it
        // unchanged.
        lifecycleScope.launchWhenResumed {
            delay(2000)
            if (problemViewModel?.lessonType is LessonType.Normal && problemViewModel?.isRetakeLesson == false) {
                toolTipViewModel.updateVisibility(ToolTipType.HINT, true)
            }
        }
    }

    var problemViewModel: ProblemViewModel? = null
    var binding: FragmentChoiceWordBinding by autoCleared()
    /**
     * Scoped to the activity, so the hint visibility set here is shared with other fragments of
     * the same activity.
     */
    val toolTipViewModel : ToolTipViewModel by activityViewModels()

    /**
     * binding is read when each update arrives, and the translation and sentence views are then
     * passed to onCurrentProblemChange.
     */
    private val statusObserver = Observer<Any?> { current ->
        binding.run { onCurrentProblemChange(current, translation, sentence) }
    }
}
