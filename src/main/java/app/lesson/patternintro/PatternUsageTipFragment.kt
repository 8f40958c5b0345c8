/*
 * Shows a pattern's usage tip card with its translation for non-English learners, a next button
 * tinted with the theme color, and a PatternTooltipBarFragment. Tapping next advances the lesson
 * through the view model fetched in onCreate. When a required argument is missing, the bare
 * inflated view is returned.
 */
package app.lesson.patternintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.lesson.speaking.PatternIntroViewModel
import app.popup.getActivityViewModel
import app.util.LanguageCode
import app.util.colorStateList
import app.util.debounce
import app.util.setMarkupText
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import app.binding.PatternIntroUsageTipBinding
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment

class PatternUsageTipFragment : HiltUnitFragment() {
    private var binding: PatternIntroUsageTipBinding by autoCleared()
    private var lifecycleHelper: PatternIntroViewModel? = null
    /**
     * lifecycleHelper is read when the click runs, so it uses the value assigned in onCreate.
     */
    private val dismissAction = debounce<View>(lifecycleScope) {
        lifecycleHelper?.goNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = getActivityViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PatternIntroUsageTipBinding.inflate(inflater)
        val languageCode =
            LanguageCode.fromCode(arguments?.getString("key_lang_code") ?: return binding.root) != LanguageCode.EN
        val usageTip = arguments?.getString("key_usage_tip") ?: return binding.root
        val translatedUsageTip = arguments?.getString("key_translated_usage_tip")
        // getInt gives 0 for a missing key, so only null arguments return here.
        val themeColor = arguments?.getInt("key_theme_color") ?: return binding.root

        binding.translateGroup.isVisible = languageCode
        binding.usageTipTitle.text = getString(R.string.usage_tip) + "!"
        binding.usageTip.setMarkupText(usageTip)
        // The translated tip may be null, and it is set only when the translate group is visible.
        if (languageCode) {
            binding.usageTipTranslated.setMarkupText(translatedUsageTip)
        }

        binding.next.backgroundTintList = themeColor.colorStateList()
        binding.next.setOnClickListener(dismissAction)

        binding.cardBackground.clipToOutline = true
        // Without pattern info the rest of the card stays set up and only the tooltip bar is left
        // out.
        val info =
            arguments?.getParcelable<PatternInfo>("pattern_info")
                ?: return binding.root
        childFragmentManager.commit {
            add<PatternTooltipBarFragment>(
                R.id.pattern_tooltip_bar,
                args = bundleOf(
                    "pattern_info" to info,
                    "key_theme_color" to themeColor
                )
            )
        }

        return binding.root
    }

    companion object
}
