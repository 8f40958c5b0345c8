/*
 * Shows a language settings screen in which the row matching the view model's purposeLiveData
 * value is marked selected, with the language whose code matches detectCountryCode placed first.
 * Each time the live data changes, sortedLanguages rebuilds the order and the observer compares
 * each child of selectLanguageContainer with the language at the same index. The view also sets up
 * debounced toolbar navigation and an underlined link that opens a support page.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.welroro

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.welroro.HiltInjectedFragment
import app.welroro.SettingsNavigationListener
import com.jalnelia.mangolingo.databinding.FragmentWelroRoSettingBinding
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import binding.AutoClearedValueFactory
import com.google.android.play.core.splitinstall.SplitInstallManager
import viewmodels.SettingViewModel as SharedViewModel
import app.util.LanguageCode
import app.injection.ViewModelCaseObserver
import app.util.debounce
import app.util.detectCountryCode
import util2.navigateFurtherSupportPage
import java.util.Collections
import javax.inject.Inject

class WelroRoSettingFragment: HiltInjectedFragment() {

    @Inject
    lateinit var installManager: SplitInstallManager

    var binding: FragmentWelroRoSettingBinding by AutoClearedValueFactory.create(this)
    val sharedViewModel: SharedViewModel by activityViewModels()

    val settingViewModel: SettingViewModel by viewModels()

    /**
     * Rebuilds the list from LanguageCode.values() on every call, so the order follows the enum
     * except for one swap.
     */
    fun sortedLanguages(): List<LanguageCode> {
        val manager = installManager
        val context = requireContext()
        val languages = LanguageCode.values().toMutableList()
        // The language detected for this install goes first
        val currentIndex = languages.indexOfFirst { it.code == detectCountryCode(manager, context).countryCode }
        // This is a swap, not a move: with A, B, C and C detected, the result is C, B, A.
        Collections.swap(languages, 0, currentIndex)
        return languages
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelroRoSettingBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener(
            lifecycleScope.debounce(SettingsNavigationListener(this)))

        settingViewModel.purposeLiveData.observe(viewLifecycleOwner) { welroRo ->
            val languages = sortedLanguages()
            binding.selectLanguageContainer.run {
                // Children are matched to languages only by position, so the container's row order
                // must follow sortedLanguages; getOrNull leaves any extra child unselected.
                for (index in 0 until childCount) {
                    getChildAt(index).isSelected = languages.getOrNull(index)?.code == welroRo
                }
            }
        }

        settingViewModel.purposeLiveData.observe(viewLifecycleOwner, ViewModelCaseObserver(this, 13))

        binding.requestLanguage.run {
            // Wraps the current label text so the underline covers it from index 0 to its full
            // length.
            text = SpannableStringBuilder(text).apply {
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            setOnClickListener { navigateFurtherSupportPage(this@WelroRoSettingFragment) }
        }

        return binding.root
    }
}
