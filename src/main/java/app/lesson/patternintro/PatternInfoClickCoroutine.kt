/*
 * Handles the pattern help click. It logs the click, then opens a PatternInfoDialogFragment with
 * the pattern info and the setting repository's getSubLangCode value. Finally it dismisses the
 * WORD_CLASS tooltip.
 */
package app.lesson.patternintro

import analytics2.Analytics
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import tooltip.ToolTipType
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel

suspend fun PatternTooltipBarFragment.showPatternInfo(patternInfo: PatternInfo?) {
    Analytics.logEventWithSuffix("click", "help_pattern")
    val lang = toolTipViewModel.settingRepository.getSubLangCode()

    // A null patternInfo is put into the arguments as is.
    PatternInfoDialogFragment().apply {
        arguments = bundleOf(
            "pattern_info" to patternInfo,
            "lang_code" to lang
        )
    }.show(childFragmentManager, null)

    toolTipViewModel.dismiss(ToolTipType.WORD_CLASS)
}

/** The activity's ToolTipViewModel, the one the tooltip bar shares (its own reference is private). */
private val PatternTooltipBarFragment.toolTipViewModel: ToolTipViewModel
    get() = ViewModelProvider(requireActivity())[ToolTipViewModel::class.java]
