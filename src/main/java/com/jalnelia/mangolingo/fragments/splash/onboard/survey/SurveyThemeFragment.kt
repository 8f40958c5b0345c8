/*
 * Shows the onboarding course page: it highlights a phrase in the title, starts
 * ThemeContainerLoader, and fills a pager with the themes handed back to onMainThemeLoaded. Each
 * page's tap is routed to a ThemeClickHandler built with this fragment. The view model comes from
 * the activity, so it is the same OnBoardingViewModel instance that other fragments of that
 * activity obtain.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.binding.FragmentSurveyThemeBinding
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import app.inject.ThemeClickHandler
import app.inject.ThemeContainerLoader
import app.inject.ThemeListAdapter
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import app.inject.ThemeFragmentBase
import app.util.findPhraseRange

class SurveyThemeFragment : ThemeFragmentBase() {
    var binding by AutoClearedValueFactory.create<FragmentSurveyThemeBinding>(this)
    val viewModel by activityViewModels<OnBoardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyThemeBinding.inflate(inflater)

        val strTitle = getString(R.string.on_boarding_course_page_title)
        // The same title highlighting as the structure page, using its own string and highlight
        // colour.
        val range = strTitle.findPhraseRange(getString(R.string.courses), 0)
        SpannableStringBuilder(strTitle).apply {
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.on_boarding_course_page_text_highlight, null)),
                range.first,
                range.last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            binding.themeTitle.text = it
        }

        // The themes recommended for the answers so far arrive in onMainThemeLoaded.
        ThemeContainerLoader(this).invokeSuspend()
        return binding.root
    }

    /** One page per recommended theme; a tap selects it (ThemeClickHandler). */
    fun onMainThemeLoaded(themes: Any?) {
        // A null or non-List argument returns without change; the element type is not checked
        // here, so the list is assumed to hold MainTheme.
        @Suppress("UNCHECKED_CAST")
        val list = themes as? List<MainTheme> ?: return
        // Each call installs a new adapter, replacing any pages shown before.
        binding.themePager.adapter = ThemeListAdapter(list).apply { onThemeClick = ThemeClickHandler(this@SurveyThemeFragment) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page logs another visit.
        Analytics.logEventWithSuffix("visit", "onboard_course")
    }
}
