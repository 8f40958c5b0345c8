/*
 * Fills the sample-sentences screen from the fragment's pattern, arguments and view model. It sets
 * the sentence adapter, switches buttons on the view model's loading flag, attaches a reward-check
 * liveData to BadgeAdObserver and swaps in a tooltip-bar child fragment. It returns before
 * touching any view when the pattern, the arguments or the language code is missing.
 */
package app.review.patterndetail

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import kotlinx.coroutines.CoroutineScope
import app.ad.state.RewardRecentPatternCheck
import app.util.LanguageCode
import app.util.toColorStateList

internal class BindSampleSentencesCoroutine(
    private val fragment: SampleSentencesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pattern = fragment.patternInfo ?: return
        // When the arguments lack the color key, the resource color pattern_intro_theme_0_main is
        // used.
        val themeColor = fragment.arguments?.getInt("key_theme_color", fragment.resources.getColor(R.color.pattern_intro_theme_0_main, null)) ?: return
        val langCode = fragment.arguments?.getString("key_lang_code") ?: return
        val notEnglish = LanguageCode.fromCode(langCode) != LanguageCode.EN
        val binding = fragment.binding
        // A null view model gives an empty list, so the adapter is still set.
        val examples = fragment.viewModel?.getSampleSentences(pattern) ?: emptyList()
        binding.samplesContainer.adapter = fragment.SentenceAdapter(
            sentences = examples,
            sourceId = themeColor,
            showTranslations = notEnglish,
        )
        // True only when the view model exists and reports loading. In that case go-practice and
        // the ad badge show and done hides; false reverses all three.
        val loading = fragment.viewModel?.isLoading == true
        fragment.binding.goPracticeButton.isVisible = loading
        fragment.binding.badgeAd.isVisible = loading
        fragment.binding.doneButton.isVisible = !loading
        fragment.binding.doneButton.backgroundTintList = themeColor.toColorStateList()
        // The listener captures loading as it is now and does not track later changes.
        fragment.binding.doneButton.setOnClickListener(
            ReviewPatternClickListener(
                loading,
                fragment,
            ),
        )
        //Admob Ad
        val rewardedAdViewModel = fragment.rewardedAdViewModel
        // The liveData block runs RewardRecentPatternCheck only while the view lifecycle owner is
        // active; BadgeAdObserver receives its values with the same loading and color.
        liveData<Boolean> { RewardRecentPatternCheck(rewardedAdViewModel)(this) }
            .observe(
                fragment.viewLifecycleOwner,
                BadgeAdObserver(
                    fragment,
                    loading,
                    themeColor,
                ),
            )
        fragment.binding.cardBackground.clipToOutline = true
        // Reads "pattern_info" straight from the arguments, separately from fragment.patternInfo,
        // and passes it to the tooltip bar with the theme color.
        fragment.arguments?.let { args ->
            args.getParcelable<PatternInfo>("pattern_info")?.let { info ->
                val bundle = bundleOf(
                    "pattern_info" to info,
                    "key_theme_color" to themeColor,
                )
                val fragmentClass = PatternTooltipBarFragment::class.java
                // replace keeps a single tooltip-bar child in that container when binding repeats.
                fragment.childFragmentManager.commit {
                    replace(
                        R.id.pattern_tooltip_bar,
                        fragmentClass,
                        bundle,
                        null,
                    )
                }
            }
        }
    }
}
