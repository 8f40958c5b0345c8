package com.jalnelia.mangolingo.fragments.lesson.level_test_start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import analytics2.Analytics
import app.util.TextSizeUtils
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentSurveyGrammarLevelBinding
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import lesson.leveltest.survey.BaseLevelTestStartFragment

class SurveyGrammarLevelFragment : BaseLevelTestStartFragment() {

    internal val viewModel by activityViewModels<RetakeLevelTestViewModel>()

    internal var binding by autoCleared<FragmentSurveyGrammarLevelBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyGrammarLevelBinding.inflate(inflater)
        // The first of each pair is the label and the second is the value passed on selection;
        // there must be an entry for every TextView child.
        val options = viewModel.grammarLevelOptions.toTypedArray()
        // Each child of the survey container shows one option, in order.
        binding.surveyContainer.children.forEachIndexed { index, child ->
            child.setOnClickListener { clicked ->
                binding.surveyContainer.children.forEach {
                    (it as? CheckedTextView)?.isChecked = it == clicked
                }
            }
            // Children that aren't TextViews still get the click handler but no label.
            val textView = child as? TextView
            if (textView != null) {
                TextSizeUtils.applyTextSize(textView, 18)
                textView.text = options[index].first
            }
        }
        TextSizeUtils.applyTextSize(binding.message, 28)
        binding.next.setOnClickListener {
            // The index counts all children in order, so it lines up with the options array.
            val selected = binding.surveyContainer.children.indexOfFirst {
                (it as? CheckedTextView)?.isChecked == true
            }
            // With nothing checked, tapping next does nothing.
            if (selected >= 0) {
                viewModel.selectGrammarLevel(options[selected].second)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "placement_onboard_g")
    }
}
