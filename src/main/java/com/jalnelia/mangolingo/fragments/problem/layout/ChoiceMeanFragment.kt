/*
 * Shows a choice problem: it enlarges the word text, passes type "B" to the embedded
 * multiple-choice child, and routes answer and current-problem updates from the problem view model
 * to observers. As a ProblemRepository it fetches nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import app.observers.LiveDataObserver2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.feedback.popup.ChoiceProvider
import app.injection.HiltChoiceMeanFragmentBase
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.answerLiveData
import binding.autoCleared
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentChoiceMeanBinding
import jobs.EmptyDisposable
import kotlinx.coroutines.Job
import app.util.TextSizeUtils

class ChoiceMeanFragment: HiltChoiceMeanFragmentBase(), ChoiceProvider, ProblemRepository {
    /**
     * getChoices returns this single choice, "B1", as the same array instance on every call.
     */
    private val types = arrayOf("B1")
    override fun getChoices() = types

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChoiceMeanBinding.inflate(inflater)
        this.binding = binding
        binding.container.clipToOutline = true
        TextSizeUtils.applyTextSize(binding.word, 56)
        // Arguments are set only if a child with this tag already exists at this point; if none is
        // found, nothing happens.
        childFragmentManager.findFragmentByTag("multiple_choice")?.also { fragment ->
            fragment.arguments = bundleOf("type" to "B")
        }
        // Both observers use the view lifecycle owner, so they stop when this view is destroyed.
        getProblemViewModel {
            answerLiveData.observe(viewLifecycleOwner, answerObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, statusObserver)
        }
        return binding.root
    }

    /**
     * Both fetch methods ignore their input, success or failure alike, and return
     * EmptyDisposable.empty().
     */
    override fun fetchProblems(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.empty()
    }

    override fun fetchProblemStatuses(problem: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.empty()
    }
    var binding: FragmentChoiceMeanBinding by autoCleared()

    private val answerObserver = LiveDataObserver2(this, 22)
    /**
     * binding is read when each update arrives, not when the observer is created. The word and
     * pronounce views then go to onCurrentProblemChange.
     */
    private val statusObserver = Observer<Any?> { current ->
        binding.run {
            onCurrentProblemChange(current, word, pronounce)
        }
    }
}
