/*
 * Builds a pattern title bar from the PatternInfo in the arguments. Bracketed tags in the display
 * string are made bold and coloured by word class. A tap opens the pattern info in a coroutine,
 * and the background takes the theme colour from the arguments.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.databinding.FragmentPatternTooltipBarBinding
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import dagger.hilt.android.AndroidEntryPoint
import util.findBracketMatches
import androidx.lifecycle.lifecycleScope
import app.lesson.patternintro.showPatternInfo
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PatternTooltipBarFragment : Fragment() {
    private var binding: FragmentPatternTooltipBarBinding by AutoClearedValueFactory.autoCleared(this)
    val toolTipViewModel: ToolTipViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPatternTooltipBarBinding.inflate(layoutInflater)
        // Without a "pattern_info" argument nothing is bound, and the layout is returned as
        // inflated.
        arguments?.getParcelable<PatternInfo>("pattern_info")?.let { pattern ->
            val titleView = binding.patternTitle
            val displayString = pattern.displayString
            val matches = ArrayList<Pair<Int, Int>>()
            // When the display string is null the title keeps its layout text, but the click
            // listener and background are still set.
            if (displayString != null) {
                // Each pair is used as the index of the opening bracket and the exclusive index
                // just past the closing one. For "[N] is" with (0, 3), the tag is "N" and the span
                // covers "[N]".
                findBracketMatches(displayString, matches)
                val builder = SpannableStringBuilder(displayString)
                for ((start, end) in matches) {
                    val tag = displayString.substring(start + 1, end - 1)
                    // Both spans cover the brackets as well as the tag, over the range [start,
                    // end).
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Highlight color per word-class tag
                    val color = when (tag) {
                        "N" -> Color.rgb(171, 227, 240)
                        "Q" -> Color.rgb(235, 162, 162)
                        "V", "V_pp", "V_ing" -> Color.rgb(254, 206, 255)
                        "PREP" -> Color.rgb(191, 179, 237)
                        else -> Color.rgb(188, 255, 207)
                    }
                    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                titleView.text = builder
            }
            // Runs in the fragment's lifecycleScope, so the launched work is cancelled when the
            // fragment is destroyed.
            binding.content.setOnClickListener { lifecycleScope.launch { showPatternInfo(pattern) } }
            // getInt returns 0 when the key is absent, so this always runs and then sets a
            // transparent background.
            arguments?.getInt("key_theme_color")?.let { binding.content.setBackgroundColor(it) }
        }
        return binding.root
    }
}
