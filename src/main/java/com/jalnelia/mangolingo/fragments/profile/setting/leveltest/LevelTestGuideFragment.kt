/*
 * Shows the pre-test guide screen. Three guide lines each get one colored phrase, and the screen
 * has a start button, a cancel button and the remaining-retake count from an activity-scoped
 * RetakeLevelTestViewModel. Starting is reported as a "start_level_test" fragment result carrying
 * a "skip" flag, either from the Next button or from a "skip_level_test" result that another
 * fragment posts. That result goes to the manager reached through parentFragment, its
 * parentFragment, then that one's parentFragmentManager. Cancel goes to the activity's back
 * dispatcher, and each resume logs a visit.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.leveltest

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentLevelTestGuideBinding
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import kotlinx.coroutines.launch
import app.util.applyTextSize
import app.util.applyTextSize as setTextColorCompat
import app.leveltest.HiltLevelTestGuideFragment
import analytics2.Analytics
import binding.autoCleared as viewBinding

/**
 * 시험 시작 전 가이드 화면.
 */
class LevelTestGuideFragment : HiltLevelTestGuideFragment() {

    var binding: FragmentLevelTestGuideBinding by viewBinding()

    /**
     * Activity scope means RetakeLevelTestFragment in the same activity reads the same progress
     * values.
     */
    val viewModel by activityViewModels<RetakeLevelTestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so the listener survives
        // recreation of the view.
        setFragmentResultListener("skip_level_test") { _, bundle ->
            val skip = bundle.getBoolean("skip", true)
            // Nothing is sent if any ancestor in the safe-call chain is null.
            parentFragment?.parentFragment?.parentFragmentManager?.apply {
                setFragmentResult("start_level_test", bundleOf("skip" to skip))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLevelTestGuideBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            with(binding) {
                textGuide1.text =
                    getHighlightText(
                        R.string.signup_level_test_guide_text_1,
                        R.string.signup_level_test_guide_highlight_1,
                        R.color.level_test_guide_highlight_1
                    )
                // setTextColorCompat is an import alias of applyTextSize, so this sets size 18.
                textGuide1.setTextColorCompat(18)

                textGuide2.text =
                    getHighlightText(
                        R.string.signup_level_test_guide_text_2,
                        R.string.signup_level_test_guide_highlight_2,
                        R.color.level_test_guide_highlight_2
                    )
                textGuide2.setTextColorCompat(18)

                textGuide3.text =
                    getHighlightText(
                        R.string.signup_level_test_guide_text_3,
                        R.string.signup_level_test_guide_highlight_3,
                        R.color.level_test_guide_highlight_3
                    )
                textGuide3.setTextColorCompat(18)
            }
        }
        with(binding) {
            message.applyTextSize(28)
            next.setOnClickListener {
                parentFragment?.parentFragment?.parentFragmentManager?.apply {
                    // Next always reports skip = false, while the result listener forwards
                    // whatever flag arrived.
                    setFragmentResult("start_level_test", bundleOf("skip" to false))
                }
            }
            cancel.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            retakeRemainChance.isVisible = true
        }

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.retakeRemainChance.text = progress.toString()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the visit again.
        Analytics.logEventWithSuffix("visit", "onboard_placement")
    }

    // Colors the first occurrence of the highlight string inside the text.
    private fun getHighlightText(
        @StringRes textId: Int, @StringRes highlightId: Int, @ColorRes colorId: Int
    ): CharSequence {
        val text = getString(textId)
        val highlightText = getString(highlightId)
        val color = resources.getColor(colorId, null)
        val spannableString = SpannableString(text)

        // The highlight must occur in the text. The span then covers [startIndex, startIndex +
        // length), so a 4-char highlight found at index 10 colors indices 10 to 13.
        val startIndex = text.indexOf(highlightText)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + highlightText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
