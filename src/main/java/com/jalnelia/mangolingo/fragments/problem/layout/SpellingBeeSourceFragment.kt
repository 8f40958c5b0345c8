package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentSpellingBeeSourceBinding
import binding.autoCleared
import app.feedback.popup.ChoiceProvider
import app.injection.SpellingBeeSourceHiltBase
import coroutine.emptyJob as newJob
import kotlinx.coroutines.Job
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.colorToneLiveData
import app.injection.SpellingBeeColorToneObserver
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

class SpellingBeeSourceFragment : SpellingBeeSourceHiltBase(), ChoiceProvider, ProblemRepository {

	override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	/**
	 * Covers both codes that the listening and reading fragments use separately.
	 */
	override fun getChoices() = codes

	val codes: Array<String> = arrayOf(
		"H1",
		"M1",
	)

	var binding: FragmentSpellingBeeSourceBinding by autoCleared()

	@JvmField var viewModel: ProblemViewModel? = null
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSpellingBeeSourceBinding.inflate(inflater, null, false)
		// Unlike the other spelling-bee fragments, this one passes isPeriodic = false and does not
		// clip the container.
		viewModel = getProblemViewModel(viewModelBase = this, isPeriodic = false) {
			colorToneLiveData.observe(viewLifecycleOwner, resultObserver)
			currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
			spellingBeeLiveData.observe(viewLifecycleOwner, hintObserver)
			spellingBeeRemoved.observe(viewLifecycleOwner, scoreObserver)
			spellingBeeAdded.observe(viewLifecycleOwner, feedbackObserver)
		}
		return binding.root
	}

	/** The problem's state: its letters are dealt when it starts, and locked when it is done (SpellingBeeProblemObserver). */
	private val problemObserver = ObserverDispatcher(this, 28)

	/** A hint: the letters it placed leave the row, the others come back (ObserverDispatcher2 case 22). */
	private val hintObserver = ObserverDispatcher2(this, 22)

	/** A letter taken out of its slot (letter, slot) comes back to the row (SpellingBeeMoveDownObserver). */
	private val scoreObserver = app.injection.LiveDataObserver(this, 1)

	/** A tapped letter (letter, slot) moves up into its slot (SpellingBeeMoveUp). */
	private val feedbackObserver = LiveDataObserver(this, 27)

	/** The letters take the lesson's text colour (SpellingBeeColorToneObserver). */
	@Suppress("UNCHECKED_CAST")
	private val resultObserver = Observer<Pair<Int, Int>> { tone ->
		lifecycleScope.launchWhenStarted(SpellingBeeColorToneObserver(this, tone, null) as suspend CoroutineScope.() -> Unit)
	}
}
