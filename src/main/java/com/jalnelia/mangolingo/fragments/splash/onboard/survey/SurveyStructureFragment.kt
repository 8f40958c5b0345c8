/*
 * Shows the onboarding page where the user picks one of three grammar levels (bronze, silver or
 * gold) and passes the pick to the activity-scoped OnBoardingViewModel. onCreateView colours and
 * highlights the title, enables all three options and wires each one to selectGrammarLevel with
 * its level. A tap disables the chosen option, re-enables the other two, stores the level in the
 * view model and logs a submit event. The shared selectionJob drops any further taps until 300 ms
 * after a selection has been applied.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.binding.FragmentSurveyStructureBinding
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import app.inject.StructureFragmentBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.util.findPhraseRange

class SurveyStructureFragment : StructureFragmentBase() {
    private var binding by AutoClearedValueFactory.create<FragmentSurveyStructureBinding>(this)
    private val viewModel by activityViewModels<OnBoardingViewModel>()

    /**
     * Non-null while a selection is being applied or in its 300 ms cool-down, and
     * selectGrammarLevel ignores calls until it is reset to null.
     */
    private var selectionJob: Job? = null

    /**
     * Resolved on first use in onCreateView, once the fragment has resources, then reused by
     * enableOption and the title colours.
     */
    private val toneColor by lazy {
        resources.getColor(R.color.color_tone_b02, null)
    }

    private fun enableOption(container: ViewGroup, title: TextView) {
        container.isEnabled = true
        title.setTextColor(toneColor)
    }

    private fun disableOption(container: ViewGroup, title: TextView) {
        container.isEnabled = false
        title.setTextColor(resources.getColor(R.color.dark_00, null))
    }

    // Levels: 0 = bronze, 1 = silver, 2 = gold; the chosen option is disabled
    fun selectGrammarLevel(level: Int) {
        with(binding) {
            // A second tap while the job is pending is dropped rather than queued, so tapping gold
            // and then bronze 100 ms later keeps gold.
            if (selectionJob == null) {
                // launchWhenResumed runs the block only while the fragment is resumed and suspends
                // it otherwise.
                selectionJob = lifecycleScope.launchWhenResumed {
                    // A level other than 0, 1 or 2 changes no option but is still sent to the view
                    // model and logged.
                    when (level) {
                        2 -> {
                            enableOption(silverContainer, silverTitle)
                            enableOption(bronzeContainer, bronzeTitle)
                            disableOption(goldContainer, goldTitle)
                        }
                        1 -> {
                            enableOption(goldContainer, goldTitle)
                            enableOption(bronzeContainer, bronzeTitle)
                            disableOption(silverContainer, silverTitle)
                        }
                        0 -> {
                            enableOption(goldContainer, goldTitle)
                            enableOption(silverContainer, silverTitle)
                            disableOption(bronzeContainer, bronzeTitle)
                        }
                    }
                    viewModel.selectGLevel(level)
                    Analytics.logSuffixedEvent("submit",
                        "onboard_structure",
                        bundleOf("result" to level)
                    )
                    // Ignore further selections for a short moment
                    delay(300L)
                    // Cleared only after the delay, which opens selection again.
                    selectionJob = null
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyStructureBinding.inflate(inflater)
        binding.structureTitle.setTextColor(toneColor)
        binding.structureDescription.setTextColor(toneColor)

        val strTitle = getString(R.string.on_boarding_structure_page_title)
        // The highlight span runs from range.first to range.last of the phrase located in the
        // title text.
        val range = strTitle.findPhraseRange(getString(R.string.grammar), 0)
        SpannableStringBuilder(strTitle).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.on_boarding_structure_page_text_highlight, null)),
                range.first,
                range.last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            binding.structureTitle.text = it
        }

        // All three options start enabled so that any level can be chosen first.
        enableOption(binding.silverContainer, binding.silverTitle)
        enableOption(binding.bronzeContainer, binding.bronzeTitle)
        enableOption(binding.goldContainer, binding.goldTitle)

        // Bronze, silver and gold map to levels 0, 1 and 2, matching the cases in
        // selectGrammarLevel.
        binding.bronzeContainer.setOnClickListener {
            selectGrammarLevel(0)
        }
        binding.silverContainer.setOnClickListener {
            selectGrammarLevel(1)
        }
        binding.goldContainer.setOnClickListener {
            selectGrammarLevel(2)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page logs another visit.
        Analytics.logEventWithSuffix("visit", "onboard_structure")
    }
}
