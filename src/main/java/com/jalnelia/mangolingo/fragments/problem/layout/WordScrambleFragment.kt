/*
 * Displays the word scramble problem layout and shows the G3 tooltip when the fragment resumes.
 * onCreateView inflates the binding, gets the problem view model and routes its answerSubmitEvent
 * to an ObserverRouter. onResume then reads that view model's isRetakeLesson to decide whether to
 * show the tooltip. The choice and fetch overrides return fixed values and use no fragment state.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.injection.HiltWordScrambleFragment
import app.injection.ObserverRouter
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.feedback.popup.ChoiceProvider
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.databinding.FragmentWordScrambleBinding
import binding.autoCleared
import jobs.EmptyDisposable
import tooltip.ToolTipType
import androidx.lifecycle.lifecycleScope

class WordScrambleFragment :
    HiltWordScrambleFragment(),
    ChoiceProvider, ProblemRepository {

    /**
     * getChoices returns this same array instance every time, so a caller that changes it changes
     * later results.
     */
    private val choices = arrayOf("G3")

    private val toolTipViewModel: ToolTipViewModel by activityViewModels()

    private var binding: FragmentWordScrambleBinding by autoCleared()

    var problemViewModel: ProblemViewModel? = null

    override fun getChoices(): Array<String> = choices

    /**
     * The Result argument is ignored and EmptyDisposable.create() is returned;
     * fetchProblemStatuses below does the same.
     */
    override fun fetchProblems(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job =
        EmptyDisposable.create()

    override fun fetchProblemStatuses(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job =
        EmptyDisposable.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWordScrambleBinding.inflate(inflater)
        // Makes the container's children draw only inside the container's outline.
        binding.container.clipToOutline = true

        problemViewModel = getProblemViewModel {
            // Bound to viewLifecycleOwner, so each recreated view registers a fresh observer.
            answerSubmitEvent.observe(viewLifecycleOwner, ObserverRouter(this@WordScrambleFragment, 2))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Show the G3 tooltip unless this is a retake lesson
        this.lifecycleScope.launchWhenStarted {
            // Because the check is != true, a null problemViewModel also shows the tooltip.
            if (problemViewModel?.isRetakeLesson != true) {
                toolTipViewModel.updateVisibility(ToolTipType.G3, true)
            }
        }
    }
}
