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
		val bind = FragmentSpellingBeeSourceBinding.inflate(inflater, null, false)
		binding = bind
		// Unlike the other spelling-bee fragments, this one passes isPeriodic = false and does not
		// clip the container.
		viewModel = getProblemViewModel(viewModelBase = this, isPeriodic = false) {
			definitionLiveData.observe(viewLifecycleOwner, resultObserver)
			currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
			hintLiveData.observe(viewLifecycleOwner, hintObserver)
			scoreLiveData.observe(viewLifecycleOwner, scoreObserver)
			feedbackLiveData.observe(viewLifecycleOwner, feedbackObserver)
		}
		return binding.root
	}

	/**
	 * Null info means no problem is loaded, so ask for the next one.
	 */
	private val problemObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> { result -> val (info, status) = result.getOrNull() ?: (null to null)
		if (info == null) {
			viewModel?.nextProblem()
			return@Observer
		}
	}

	/**
	 * Registering these no-op observers keeps their LiveData active while the view is started.
	 */
	private val hintObserver = Observer<Any?> { }

	/**
	 * Every score emission advances to the next problem, whatever its value.
	 */
	private val scoreObserver = Observer<Any?> {
		viewModel?.nextProblem()
	}

	private val feedbackObserver = Observer<Any?> { }

	private val resultObserver = Observer<Any?> { }
}
