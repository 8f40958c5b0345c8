package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.SurveyMotivationBinding
import app.splash.DispatchObserver
import app.inject.MotivationFragmentBase
import app.util.findPhraseRange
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
    val viewModel: OnBoardingViewModel by activityViewModels()
    var binding: SurveyMotivationBinding by autoCleared()

    /** The colour of the titles, and of the rows not chosen. */
    val titleColor: Int by lazy { resources.getColor(R.color.color_tone_b01, null) }

    /** The running selection; taps are ignored until it ends (ClickHandler, PurposeSelectAction). */
    var purposeJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SurveyMotivationBinding.inflate(inflater)
        binding.run {
            purposeTitle.setTextColor(titleColor)
            purposeDescription.setTextColor(titleColor)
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
            // DispatchObserver fills the rows with the learning purposes and selects one on a tap.
            viewModel.purposesState.observe(viewLifecycleOwner, DispatchObserver(this, this@SurveyMotivationFragment, 9))
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "onboard_motive")
    }
}
