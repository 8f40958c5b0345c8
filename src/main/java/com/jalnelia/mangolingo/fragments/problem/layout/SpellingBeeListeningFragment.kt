/*
 * Shows a listening spelling-bee problem: onCreateView inflates the layout, gets a
 * ProblemViewModel from getProblemViewModel and, in its setup block, subscribes the current
 * problem and the hint switch to observers on the view lifecycle. speakProblemSpan plays the
 * answer audio through that view model, so it does nothing while viewModel is still null. Both
 * ProblemRepository fetch methods ignore their result and return the job from emptyJob.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentSpellingBeeListeningBinding
import binding.autoCleared
import app.feedback.popup.ChoiceProvider
import app.injection.SpellingBeeListeningHiltBase
import coroutine.emptyJob as newJob
import kotlinx.coroutines.Job
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.playAnswerAudio
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher

class SpellingBeeListeningFragment : SpellingBeeListeningHiltBase(), ChoiceProvider, ProblemRepository {
	override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	override fun getChoices() = codes

	val codes: Array<String> = arrayOf(
		"H1"
	)

	/**
	 * Assigned in onCreateView before any observer is registered.
	 */
	private var binding: FragmentSpellingBeeListeningBinding by autoCleared()
	
	@JvmField var viewModel: ProblemViewModel? = null

	/** The word to spell is heard: the problem's answer is played (ProblemViewModel.playAnswerAudio). */
	fun speakProblemSpan(word: String) {
		viewModel?.playAnswerAudio()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSpellingBeeListeningBinding.inflate(inflater, null, false)
		// Lets the container clip its children to its outline.
		binding.container.clipToOutline = true
		// _problemObserver is initialised when the fragment is built, so it already exists here
		// even though it is declared below.
		viewModel = getProblemViewModel(viewModelBase = this) {
			currentProblemLiveData.observe(viewLifecycleOwner, _problemObserver)
			hintEnabled.observe(viewLifecycleOwner, ObserverDispatcher(this@SpellingBeeListeningFragment, 27))
		}
		return binding.root
	}

	/** The problem's state: the word is heard when it starts (spellingBeeListeningProblemObserver). */
	private val _problemObserver = LiveDataObserver2(this, 28)
}
