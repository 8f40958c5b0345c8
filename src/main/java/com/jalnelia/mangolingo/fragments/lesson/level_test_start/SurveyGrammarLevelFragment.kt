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
import androidx.lifecycle.lifecycleScope
import leveltest.retake.CountSelectedContinuation
import lesson.leveltest.survey.SurveyGrammarCheckedPredicate
import lesson.leveltest.survey.SurveyGrammarSubmitCoroutine

class SurveyGrammarLevelFragment : BaseLevelTestStartFragment() {

    val viewModel by activityViewModels<RetakeLevelTestViewModel>()

    var binding by autoCleared<FragmentSurveyGrammarLevelBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyGrammarLevelBinding.inflate(inflater)
        // The first of each pair is the sentence shown and the second tells whether it is right;
        // there must be an entry for every TextView child.
        val options = viewModel.selections.toTypedArray()
        // Each child of the survey container shows one option, in order.
        binding.surveyContainer.children.forEachIndexed { index, child ->
            child.setOnClickListener { clicked ->
                // A tap toggles the sentence; the score is the count of sentences judged rightly.
                (clicked as? CheckedTextView)?.toggle()
                CountSelectedContinuation(viewModel, binding.surveyContainer.children.filterIndexed(SurveyGrammarCheckedPredicate(options)).count()).run()
            }
            // Children that aren't TextViews still get the click handler but no label.
            val textView = child as? TextView
            if (textView != null) {
                TextSizeUtils.applyTextSize(textView, 18)
                textView.text = options[index].first
            }
        }
        TextSizeUtils.applyTextSize(binding.message, 28)
        // Next logs the result and moves the retake on to the next page.
        binding.next.setOnClickListener { lifecycleScope.launchWhenCreated(SurveyGrammarSubmitCoroutine(this, options)) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "placement_onboard_g")
    }
}
