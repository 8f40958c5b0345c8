/*
 * Shows the onboarding survey question about speaking level, with bronze, silver and gold options
 * for levels 0, 1 and 2. onCreateView colors one phrase of the title with a span, enables all
 * three options and sends each container's tap to selectSpeakingLevel. Each selection runs in a
 * coroutine kept in selectionJob. It disables the chosen option and re-enables the other two. It
 * then stores the level in the activity-shared view model, logs it, and waits 300 ms before
 * clearing the job. Taps during that time are dropped.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import analytics2.Analytics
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
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.binding.FragmentSurveyCommunicationBinding
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import app.inject.CommunicationFragmentBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.util.findPhraseRange

class SurveyCommunicationFragment : CommunicationFragmentBase() {
    private val viewModel: OnBoardingViewModel by activityViewModels()
    private var binding by AutoClearedValueFactory.autoCleared<FragmentSurveyCommunicationBinding>(this)
    /**
     * Non-null while a selection coroutine runs, and it works as the lock that drops further taps.
     */
    private var selectionJob : Job? = null

    /**
     * Resolved lazily because resources need an attached context. The color is used for the title,
     * the description and every enabled option's text.
     */
    private val highlightColor by lazy {
        resources.getColor(R.color.color_tone_b03, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSurveyCommunicationBinding.bind(inflater.inflate(R.layout.fragment_survey_communication, null, false))
        binding.communicationTitle.setTextColor(highlightColor)
        binding.communicationDescription.setTextColor(highlightColor)
        //text message
        val messageText = getString(R.string.on_boarding_communication_page_title)
        val messageHighlight = getString(R.string.speaking)
        val wordRange = messageText.findPhraseRange(messageHighlight, 0)
        // The span runs from wordRange.first up to wordRange.last, and setSpan treats that end as
        // exclusive.
        SpannableStringBuilder(messageText).let { builder ->
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.on_boarding_communication_page_text_highlight, null)),
                wordRange.first, wordRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.communicationTitle.text = builder
        }
        // All three start enabled, so none looks chosen until the first tap.
        enableOption(binding.bronzeContainer, binding.bronzeTitle)
        enableOption(binding.silverContainer, binding.silverTitle)
        enableOption(binding.goldContainer, binding.goldTitle)
        //level decide option
        binding.bronzeContainer.setOnClickListener { selectSpeakingLevel(0) }
        binding.silverContainer.setOnClickListener { selectSpeakingLevel(1) }
        binding.goldContainer.setOnClickListener { selectSpeakingLevel(2) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "onboard_communication")
    }

    // Marks the chosen level, stores it and logs the answer; taps are ignored while a selection is running
    fun selectSpeakingLevel(level: Int) { with(binding) {
        if (selectionJob == null) {
            // The coroutine is tied to the fragment's lifecycle scope rather than the view's, and
            // it runs only while that lifecycle is at least CREATED.
            selectionJob = lifecycleScope.launchWhenCreated {
                // A level outside 0..2 changes no option but is still stored and logged.
                when (level) {
                    0 -> { // Bronze
                        enableOption(silverContainer, silverTitle)
                        enableOption(goldContainer, goldTitle)
                        disableOption(bronzeContainer, bronzeTitle)
                    }
                    1 -> { // Silver
                        enableOption(bronzeContainer, bronzeTitle)
                        enableOption(goldContainer, goldTitle)
                        disableOption(silverContainer, silverTitle)
                    }
                    2 -> { // Gold
                        enableOption(bronzeContainer, bronzeTitle)
                        enableOption(silverContainer, silverTitle)
                        disableOption(goldContainer, goldTitle)
                    }
                }

                viewModel.selectSLLevel(level)
                Analytics.logSuffixedEvent("submit", "onboard_communication", bundleOf("result" to level))
                // The pause keeps selectionJob set, so a second tap within 300 ms is ignored.
                delay(300)
                selectionJob = null
            }
        }
    }}

    /**
     * Makes an option tappable and gives its title the highlight color.
     */
    fun enableOption(container: ViewGroup, title: TextView) {
        container.isEnabled = true
        title.setTextColor(highlightColor)
    }

    /**
     * Makes the chosen option untappable and darkens its title, so the same level cannot be picked
     * again until another option is chosen.
     */
    private fun disableOption(container: ViewGroup, title: TextView) {
        container.isEnabled = false
        title.setTextColor(resources.getColor(R.color.dark_00, null))
    }
}
