/*
 * Shows the test-complete screen. It sizes and fills the title and body text and logs a "test_end"
 * visit event. Its Next button closes the whole hosting activity rather than popping back one
 * screen.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.leveltest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import util.eventName
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentLevelTestResultBinding
import app.util.applyTextSize
import app.leveltest.HiltLevelTestResultFragment
import analytics2.Analytics
import binding.autoCleared as viewBinding
import viewmodel.LevelTestEndViewModel

/**
 * 시험 완료/결과 화면.
 */
class LevelTestResultFragment : HiltLevelTestResultFragment() {
    private var binding: FragmentLevelTestResultBinding by viewBinding()

    val viewModel by activityViewModels<LevelTestEndViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLevelTestResultBinding.inflate(inflater, container, false)
        with(binding) {
            title.applyTextSize(36)
            content.applyTextSize(18)
            next.setOnClickListener {
                // Ends every screen hosted by this activity at once.
                requireActivity().finish()
            }
        }
        // Logged in onCreateView, so it fires each time the view is created, not on every resume.
        Analytics.logEventWithSuffix(
            "visit",
            eventName("test_end", 0)
        )
        with(binding) {
            title.setText(R.string.onboarding_level_test_complete_title)
            content.setText(R.string.onboarding_level_test_complete_content)
        }
        return binding.root
    }
}
