/*
 * Hosts a multiple-choice problem. onCreateView reads the problem_index argument, inflates the
 * binding and observes the shared view model's current problem. That observation is tied to the
 * view lifecycle. launchCollect starts a separate fragment-scoped coroutine running
 * AnswerWrongViewUpdate; callers get its Job.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentTopicMultipleChoiceBinding
import app.profile.fragments.FragmentObserver
import kotlinx.coroutines.Job
import app.topic.problem.DraleDorViewModel
import topicnav.OutroBaseFragment
import app.draledor.AnswerWrongViewUpdate

class TopicMultipleChoiceFragment : OutroBaseFragment() {
    var binding by AutoClearedValueFactory.create<FragmentTopicMultipleChoiceBinding>(this)
    internal val problemObserver = FragmentObserver(this, 10)
    internal var ready = false
    val viewModel: DraleDorViewModel by activityViewModels()
    /**
     * Every index field starts at -1. Only problemIndex is assigned in this class, in
     * onCreateView.
     */
    internal var problemIndex = -1
    internal var selectedChoice = -1
    internal var lastChoice = -1
    internal var choiceCount = -1
    internal var mainIndex = -1
    internal var startIndex = -1
    internal var endIndex = -1
    internal var offsetIndex = -1
    internal var pageIndex = -1
    internal var resultIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The problem type argument is required; a missing one fails here
        val type = arguments?.get("problem_type") as String
        // A missing or non-Int argument falls back to 0 rather than failing.
        problemIndex = arguments?.get("problem_index") as? Int ?: 0
        binding = FragmentTopicMultipleChoiceBinding.inflate(inflater)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume on a
        // recreated view.
        viewModel.currentProblem.observe(viewLifecycleOwner, problemObserver)
        return binding.root
    }

    fun launchCollect(): Job {
        // Uses the fragment's lifecycleScope, not the view's, so the job outlives view recreation
        // until the fragment is destroyed. launchWhenStarted suspends the block while the fragment
        // is below STARTED.
        return lifecycleScope.launchWhenStarted { AnswerWrongViewUpdate(this@TopicMultipleChoiceFragment).invokeSuspend() }
    }
}
