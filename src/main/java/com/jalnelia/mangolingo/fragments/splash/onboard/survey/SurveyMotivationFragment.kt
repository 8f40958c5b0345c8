package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.databinding.FragmentSurveyMotivationBinding
import app.inject.MotivationFragmentBase
import util.findPhraseRange
import analytics2.Analytics
import binding.autoCleared
import kotlinx.coroutines.Job
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel

/**
 * Survey page for choosing purposes. The choices live in the activity-scoped view model, which
 * other onboarding pages share.
 */
class SurveyMotivationFragment : MotivationFragmentBase() {
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    private var binding: FragmentSurveyMotivationBinding by autoCleared()
    private val toneColor: Int by lazy { resources.getColor(R.color.color_tone_b01, null) }
    private var coroutineJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurveyMotivationBinding.inflate(inflater)
        binding.run {
            purposeTitle.setTextColor(toneColor)
            purposeDescription.setTextColor(toneColor)
            // 메시지 색상
            val message = getString(R.string.on_boarding_motivation_page_title)
            val wordToHighlight = getString(R.string.purpose)
            // The purpose word must occur inside the title string. Its range bounds the highlight.
            val highlightRange = message.findPhraseRange(wordToHighlight)
            val startPos = highlightRange.first
            val endPos = highlightRange.last
            val ssb = SpannableStringBuilder(message)
            ssb.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.on_boarding_motivation_page_text_highlight,
                        null
                    )
                ),
                startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            purposeTitle.text = ssb


            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            // Entries map to children by position, so the list needs at least as many entries as
            // purposeContainer has children.
            onBoardingViewModel.purposesState.observe(viewLifecycleOwner) { purposes ->
                purposeContainer.children.forEachIndexed { index, item ->
                    item.isSelected = purposes[index]
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("visit", "onboard_motive")
    }
}
