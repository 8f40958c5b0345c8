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
import app.inject.ThemeContainerLoader
import app.inject.ThemeFragmentBase
import app.util.findPhraseRange

class SurveyThemeFragment : ThemeFragmentBase() {
    private var binding by AutoClearedValueFactory.create<FragmentSurveyThemeBinding>(this)
    /**
     * Activity scoped, so the chosen theme outlives this page and is shared with the other
     * onboarding pages.
     */
    private val viewModel by activityViewModels<OnBoardingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyThemeBinding.inflate(inflater)

        val strTitle = getString(R.string.on_boarding_course_page_title)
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

        // Uses the fragment's lifecycle, not the view's; the theme list is fetched and the loader
        // built only once the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            val themeList = ThemeListProvider.getList()
            // Each selected item goes straight to the shared view model; this fragment keeps no
            // selection of its own.
            ThemeContainerLoader(
                parentFragment = this@SurveyThemeFragment,
                items = themeList,
                onItemSelected = {
                    viewModel.selectTheme(it)
                }
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "onboard_course")
    }
}
