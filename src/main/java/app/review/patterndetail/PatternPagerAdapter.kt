/*
 * Builds the fragments for the pattern detail ViewPager2, one per entry of pages, picking a
 * fragment class by PatternPage and filling its arguments from patternInfo. Text-player pages are
 * numbered among themselves. That ordinal picks a background shade of the current theme and
 * decides whether the page shows the pattern itself or one of its selected examples. After the
 * page-specific bundle is built, a common bundle is merged over it with the pattern, page count,
 * position, language, video ordinal and theme colour. All arguments derive from the constructor
 * values alone, so a page the pager creates again gets the same bundle.
 */
package app.review.patterndetail

import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.lesson.speaking.PatternPage
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

/**
 * pages may repeat a value, and several TEXT_PLAYER or VIDEO entries are told apart by their
 * ordinal among pages of the same kind.
 */
internal class PatternPagerAdapter(
    private val patternInfo: PatternInfo?,
    private val pages: List<PatternPage>,
    private val languageCode: String?,
    private val themeColor: Int,
    private val resources: Resources,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int =
        pages.size

    override fun createFragment(position: Int): Fragment {
        val fragment = when (pages[position]) {
            // Both tips are null when patternInfo or its translated pattern is null.
            PatternPage.USAGE -> PatternUsageTipFragment().apply {
                arguments = bundleOf(
                    "key_usage_tip" to patternInfo?.usage,
                    "key_translated_usage_tip" to patternInfo?.translatedPattern?.usage
                )
            }

            PatternPage.INTRO_TEXT -> {
                PatternIntroStartFragment().apply {
                    arguments = bundleOf(
                        "key_dialogs" to patternInfo?.patternDialogs,
                        "key_translated_dialogs" to patternInfo?.translatedDialogs,
                    )
                }
            }

            PatternPage.TEXT_PLAYER -> {
                // For pages [USAGE, TEXT_PLAYER, TEXT_PLAYER, VIDEO] this gives [1, 2], so
                // position 2 gets textPlayerPosition 1.
                val textPlayers = pages.mapIndexedNotNull { index, page ->
                    if (page == PatternPage.TEXT_PLAYER) index else null
                }
                val textPlayerPosition = textPlayers.indexOf(position)
                // themeColor is compared with each theme's main colour in order, and a colour that
                // matches none of themes 0 to 5 uses the theme 6 palette. Within a theme, ordinals
                // 0, 1 and 2 map to shades a, b and c, and every later text player shares shade d;
                // for example, the fifth text player under theme 2 gets theme 2 d.
                val backgroundColor = when (themeColor) {
                    resources.getColor(R.color.pattern_intro_theme_0_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_0_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_0_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_0_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_0_d, null)
                    }

                    resources.getColor(R.color.pattern_intro_theme_1_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_1_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_1_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_1_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_1_d, null)
                    }

                    resources.getColor(R.color.pattern_intro_theme_2_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_2_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_2_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_2_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_2_d, null)
                    }

                    resources.getColor(R.color.pattern_intro_theme_3_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_3_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_3_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_3_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_3_d, null)
                    }

                    resources.getColor(R.color.pattern_intro_theme_4_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_4_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_4_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_4_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_4_d, null)
                    }

                    resources.getColor(R.color.pattern_intro_theme_5_main, null) -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_5_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_5_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_5_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_5_d, null)
                    }

                    else -> when (textPlayerPosition) {
                        0 -> resources.getColor(R.color.pattern_intro_theme_6_a, null)
                        1 -> resources.getColor(R.color.pattern_intro_theme_6_b, null)
                        2 -> resources.getColor(R.color.pattern_intro_theme_6_c, null)
                        else -> resources.getColor(R.color.pattern_intro_theme_6_d, null)
                    }
                }

                val selectedPatternExample = patternInfo?.selectedPatternExamples
                // The first text player shows the pattern itself, and later ones step through
                // selectedPatternExamples: ordinal 1 reads example 0 and ordinal 3 reads example
                // 2. maxOf keeps the index at 0 for ordinal 0, where it goes unused.
                val patternExampleIndex = maxOf(textPlayerPosition - 1, 0)
                PatternIntroTextFragment().apply {
                    // Each of these four values becomes an empty string when its source or any
                    // link in the chain leading to it is null.
                    val exampleSentence = if (textPlayerPosition == 0) {
                        patternInfo?.markdown.orEmpty()
                    } else {
                        selectedPatternExample?.get(patternExampleIndex)?.markdown.orEmpty()
                    }
                    val translatedExampleSentence = if (textPlayerPosition == 0) {
                        patternInfo?.translatedPattern?.guideExampleMarkdown.orEmpty()
                    } else {
                        selectedPatternExample?.get(patternExampleIndex)?.patternExampleInfo?.translatedPatternExample?.text.orEmpty()
                    }
                    val imageUrl = if (textPlayerPosition == 0) {
                        patternInfo?.imageUrl.orEmpty()
                    } else {
                        selectedPatternExample?.get(patternExampleIndex)?.patternExampleInfo?.imageUrl.orEmpty()
                    }
                    val audioFileUrl = if (textPlayerPosition == 0) {
                        patternInfo?.markdownAudioFileUrl.orEmpty()
                    } else {
                        selectedPatternExample?.get(patternExampleIndex)?.markdownAudioFileUrl.orEmpty()
                    }
                    // PatternIntroTextFragment reads this bundle in onCreateView and setupUi.
                    // Whatever goes under key_theme_color here is overwritten by the common bundle
                    // below, which puts the adapter's themeColor under the same key.
                    arguments = bundleOf(
                        "key_example_sentence_markdown" to exampleSentence,
                        "key_translated_example_sentence" to translatedExampleSentence,
                        "key_background_color" to backgroundColor,
                        "key_image_url" to imageUrl,
                        "key_audio_file_url" to audioFileUrl,
                        "key_theme_color" to arguments?.getInt("key_theme_color")
                    )
                }
            }

            // Video pages get no page-specific arguments and are told apart only by
            // key_video_index below.
            PatternPage.VIDEO -> PatternIntroVideoFragment()

            else -> throw IllegalArgumentException()
        }
        // Merging into the existing bundle keeps the page-specific keys, while a key present in
        // both takes the common value. A null languageCode becomes "en", which
        // PatternIntroTextFragment treats as English and so shows no translation.
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putAll(
                bundleOf(
                    "pattern_info" to patternInfo,
                    "page_count" to itemCount,
                    "position" to position,
                    "key_lang_code" to (languageCode ?: "en"),
                    "key_video_index" to run {
                        // key_video_index is the page's ordinal among VIDEO pages, or null when
                        // the page is not one: for [VIDEO, TEXT_PLAYER, VIDEO], position 2 gets 1
                        // and position 1 gets null.
                        val videoIndices = pages.mapIndexedNotNull { index, page ->
                            if (page == PatternPage.VIDEO) index else null
                        }
                        videoIndices.indexOf(position).takeIf { it >= 0 }
                    },
                    "key_theme_color" to themeColor
                )
            )
        }
        return fragment
    }
}
