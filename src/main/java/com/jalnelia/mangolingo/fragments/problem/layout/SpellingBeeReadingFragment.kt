/*
 * Shows a reading spelling-bee problem: onCreateView inflates the layout, gets a ProblemViewModel
 * and registers five observers on the view lifecycle, two of them written here. Both of those
 * write a non-empty definition into wordDefinition, one from definitionLiveData and one from the
 * current problem; an empty definition leaves the earlier text in place. The fetch methods ignore
 * their result and return the job from emptyJob, and getChoices hands out codes.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentSpellingBeeReadingBinding
import binding.autoCleared
import app.feedback.popup.ChoiceProvider
import app.injection.SpellingBeeReadingHiltBase
import coroutine.emptyJob as newJob
import kotlinx.coroutines.Job
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.colorToneLiveData

class SpellingBeeReadingFragment : SpellingBeeReadingHiltBase(), ChoiceProvider, ProblemRepository {

	var binding: FragmentSpellingBeeReadingBinding by autoCleared()

	@JvmField var viewModel: ProblemViewModel? = null

	override fun getChoices() = codes

	val codes: Array<String> = arrayOf(
		"M1",
	)
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSpellingBeeReadingBinding.inflate(inflater, null, false)
		binding.container.clipToOutline = true
		viewModel = getProblemViewModel(viewModelBase = this) {
			definitionLiveData.observe(viewLifecycleOwner, Observer<Pair<ProblemInfo, ProblemInfoStatus>?> { pair ->
				val info = pair?.first ?: return@Observer
				// Skips a definition that only repeats the word apart from case, e.g. definition
				// "Apple" for text "apple"; wordObserver has no such check and shows it anyway.
				if (info.definition.lowercase() == info.text.lowercase()) return@Observer
				binding.apply {
					if (info.definition != "") {
						wordDefinition.text = info.definition
					}
				}
			})
			currentProblemLiveData.observe(viewLifecycleOwner, wordObserver)
			currentProblemLiveData.observe(viewLifecycleOwner, app.injection.LiveDataObserver(this@SpellingBeeReadingFragment, 0))
			hintEnabled.observe(viewLifecycleOwner, app.observers.ObserverDispatcher2(this@SpellingBeeReadingFragment, 21))
			colorToneLiveData.observe(viewLifecycleOwner, app.observers.LiveDataObserver(this@SpellingBeeReadingFragment, 26))
		}
		return binding.root
	}

	override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
		return newJob()
	}

	/**
	 * A failed result gives null from getOrNull and ends the callback; a null info asks the view
	 * model for the next problem instead of showing anything.
	 */
	private val wordObserver = Observer<Result<Pair<ProblemInfo, ProblemInfoStatus>>> { result -> val (info, status) = result.getOrNull() ?: return@Observer
		if (info == null) {
			viewModel?.nextProblem()
			return@Observer
		}
		val definition = info.definition
		if (definition != "") {
			binding.wordDefinition.text = definition
		}
		// Reset to empty for each problem that has an info.
		currentWord = ""
	}

	var currentWord = ""
}
