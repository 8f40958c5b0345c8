/*
 * Draws the letter slots of a spelling bee word and keeps a cursor on the next slot to fill.
 * onCreateView gives each slot a DotClickListener carrying its position, subscribes five observer
 * fields to the view model's LiveData for the view's lifecycle, and reads the dim colour.
 * checkCursor redraws every slot from the map in the second part of resultLiveData's value, using
 * the colours in latestPair, so latestPair must be set before its body runs.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import app.problem2.answerLiveData
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import coroutine.emptyJob
import app.feedback.popup.ChoiceProvider
import app.popup.getProblemViewModel
import app.injection.DotClickListener
import app.injection.SpellingBeeDestinationFragmentBase
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.popup.ProblemRepository
import app.problem2.ProblemViewModel
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentSpellingBeeDestinationBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job
import app.util.colorStateList

class SpellingBeeDestinationFragment : SpellingBeeDestinationFragmentBase(), ProblemRepository, ChoiceProvider {
    private val choices: Array<String> = arrayOf("H1", "M1")
    override fun getChoices() = choices
    @JvmField var viewModel: ProblemViewModel? = null
    /** The colour tone (answerLiveData) as the answer observer (ObserverDispatcher case 26) hands it. */
    @JvmField var latestPair: Pair<*, *>? = null
    var binding: FragmentSpellingBeeDestinationBinding by AutoClearedValueFactory.create(this)
    /**
     * This is only a starting value, because onCreateView replaces it with the white_alpha_0d
     * resource; checkCursor tints the empty slots after the cursor with it.
     */
    var dimColor = Color.parseColor("#0DFFFFFF")
    /**
     * The cast is unchecked: the Int types are not verified here, and a null latestPair makes the
     * cast throw, so colorTone may only be read once a pair has arrived.
     */
    @Suppress("UNCHECKED_CAST") val colorTone get() = latestPair as Pair<Int, Int> // 0: set, 1: unset

    val questionObserver = LiveDataObserver2(this, 27)

    val answerObserver = ObserverDispatcher(this, 26)

    val clearObserver = ObserverRouter(this, 29)

    val cursorObserver = LiveDataObserver(this, 25)

    val resultObserver = ObserverDispatcher2(this, 20)

    // Marks the first empty, unmatched letter slot as the cursor and dims the other empty slots.
    /** The word's slots drawn again for a new problem (checkCursor). */
    fun renderLetters() = checkCursor()

    /**
     * launchWhenStarted holds the body until the lifecycle is at least started, and the returned
     * Job lets the caller track or cancel it.
     */
    fun checkCursor(): Job {
        return lifecycleScope.launchWhenStarted {
            if (viewModel == null) return@launchWhenStarted
            // This is a plain let, not ?.let, so a null result still runs the loop, and every slot
            // then counts as unmatched.
            viewModel?.resultLiveData?.value.let { map ->
                var flag = -1
                binding.destinationLetterLayout.children.forEachIndexed { index, status ->
                    val letterButton = status as TextView
                    // A slot is matched when its index is among the map's values. With values {0,
                    // 2} and four slots where slots 1 and 3 are empty, slots 0 and 2 turn
                    // transparent and disabled, slot 1 gets the cursor and slot 3 gets the dim
                    // tint.
                    if (map?.second?.containsValue(index) == true) {
                        letterButton.backgroundTintList = null
                        status.setBackgroundColor(Color.TRANSPARENT)
                        letterButton.setTextColor(colorTone.first)
                        // A disabled view no longer handles clicks, so a matched slot's listener
                        // stops firing.
                        letterButton.isEnabled = false
                    } else {
                        letterButton.setTextColor(colorTone.second)
                        // Null text and empty text both count as an empty slot.
                        if (letterButton.text.isNullOrEmpty()) {
                            if (flag == -1) {
                                letterButton.backgroundTintList = null
                                status.setBackgroundResource(R.drawable.background_letter_cursor)
                                flag = index
                            } else {
                                letterButton.backgroundTintList = dimColor.colorStateList()
                                status.setBackgroundResource(R.drawable.background_rect_radius_4dp)
                            }
                        } else {
                            letterButton.backgroundTintList = null
                            status.setBackgroundResource(R.drawable.background_rect_radius_4dp)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpellingBeeDestinationBinding.inflate(inflater)
        // Each slot's listener gets the slot's position in the layout, which is the same index
        // checkCursor compares against the result map.
        binding.destinationLetterLayout.children.forEachIndexed { index, letterButton ->
            letterButton.setOnClickListener(DotClickListener(this, index, 0))
        }
        viewModel = getProblemViewModel(false) {
            answerLiveData.observe(viewLifecycleOwner, answerObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, questionObserver)
            clearLiveData.observe(viewLifecycleOwner, clearObserver)
            cursorLiveData.observe(viewLifecycleOwner, cursorObserver)
            resultLiveData.observe(viewLifecycleOwner, resultObserver)
        }
        dimColor = inflater.context.resources.getColor(R.color.white_alpha_0d, null)
        return binding.root
    }

    /**
     * Both fetch overrides return an empty job and ignore the result.
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }
}
