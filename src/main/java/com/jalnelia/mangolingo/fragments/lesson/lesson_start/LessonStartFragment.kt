/*
 * Shows the introduction to a language pattern as a ViewPager2 whose pages come from the pattern
 * data and page list held by an activity-scoped intro view model. When the view is created, the
 * fragment reports a dark background colour to its host activity if that activity implements
 * AlreadyUserDialog, and it forwards later background colour results the same way. It installs
 * PatternPagerAdapter only once the pattern, a non-empty page list and a theme colour are all
 * present. Swiping is turned off, so the pager moves only when the intro view model's current
 * index changes. For each position the adapter picks a page fragment by page kind, fills its
 * arguments from the pattern or one of its selected examples, then adds arguments that every page
 * shares.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import analytics2.Analytics
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.databinding.FragmentLessonStartBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.lesson3.LessonViewModel
import app.lesson.patternintro.HiltLessonStartFragmentBase
import app.lesson.patternintro.PatternIntroSpeakingFragment
import app.lesson.patternintro.PatternIntroSpellingFragment
import app.lesson.patternintro.PatternIntroStartFragment
import app.lesson.patternintro.PatternIntroTextPlayerFragment
import app.lesson.patternintro.PatternIntroUnscrambleFragment
import app.lesson.patternintro.PatternUsageTipFragment
import app.lesson.patternintro.SampleSentencesFragment
import popup.AlreadyUserDialog
import app.popup.getActivityViewModel
import app.lesson.speaking.PatternIntroViewModel
import app.lesson.speaking.PatternPage
import app.observers.LiveDataObserver2
import app.util.parseMarkup

class LessonStartFragment: HiltLessonStartFragmentBase() {



    private val playerViewModel: LessonPlayerViewModel by activityViewModels()
    private val lessonViewModel: LessonViewModel by activityViewModels()
    /**
     * Supplies the theme colour that gates pager setup and that themeColorFor maps to per-page
     * background shades.
     */
    private val patternInfoViewModel: PatternInfoViewModel by activityViewModels()
    /**
     * Set in onCreate only when getActivityViewModel returns a value, so every use first checks
     * isInitialized instead of risking an uninitialized-property exception.
     */
    internal lateinit var introViewModel: PatternIntroViewModel

    /**
     * Holds the attached context only when it implements AlreadyUserDialog, otherwise null. It is
     * cleared in onDetach so the fragment keeps no reference to a detached activity.
     */
    private var popupListener: AlreadyUserDialog? = null

    internal var binding: FragmentLessonStartBinding by autoCleared()

    /**
     * These keys name entries in the page fragments' argument bundles. KEY_BACKGROUND_COLOR_CHANGE
     * is different: it is the fragment result key listened to in onCreateView, and that result
     * bundle carries its colour under KEY_BACKGROUND_COLOR.
     */
    companion object {

        private const val KEY_DIALOGS = "key_dialogs"
        private const val KEY_TRANSLATED_DIALOGS = "key_translated_dialogs"
        private const val KEY_EXAMPLE_SENTENCE_MARKDOWN = "key_example_sentence_markdown"
        private const val KEY_EXAMPLE_SENTENCE = "key_example_sentence"
        private const val KEY_TRANSLATED_EXAMPLE_SENTENCE = "key_translated_example_sentence"
        private const val KEY_LANG_CODE = "key_lang_code"
        private const val KEY_DISPLAY_STRING = "key_display_string"
        private const val KEY_IMAGE_URL = "key_image_url"
        private const val KEY_AUDIO_FILE_URL = "key_audio_file_url"
        private const val KEY_USAGE_TIP = "key_usage_tip"
        private const val KEY_TRANSLATED_USAGE_TIP = "key_translated_usage_tip"
        private const val KEY_VIDEO_PATTERN_EXAMPLE = "key_video_pattern_example"
        private const val KEY_VIDEO_INDEX = "key_video_index"
        private const val KEY_EXAMPLE_MARKDOWN = "key_example_markdown"
        private const val KEY_BACKGROUND_COLOR = "key_background_color"
        private const val KEY_THEME_COLOR = "key_theme_color"
        private const val KEY_BACKGROUND_COLOR_CHANGE = "key_background_color_change"

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AlreadyUserDialog) {
            popupListener = context
        }
    }

    override fun onDetach() {
        popupListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no view model is returned, the property stays uninitialized, and the pager ends up
        // with no adapter and no index observer.
        introViewModel = getActivityViewModel() ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_lesson_start, null, false)
        binding = FragmentLessonStartBinding.bind(view)

        // The colour is resolved once. It is sent to the host straight away and reused as the
        // fallback when a result bundle lacks KEY_BACKGROUND_COLOR.
        val backgroundColor = resources.getColor(R.color.dark_10, null)
        popupListener?.onBackgroundColorChanged(backgroundColor)
        // The listener is tied to this fragment's lifecycle, so any result set under this key on
        // the same fragment manager recolours the host while the fragment is started.
        setFragmentResultListener(KEY_BACKGROUND_COLOR_CHANGE) { _, bundle ->
            popupListener?.onBackgroundColorChanged(bundle.getInt(KEY_BACKGROUND_COLOR, backgroundColor))
        }

        lifecycleScope.launch {
            // The pattern and its pages come from the intro's view model, the colour from the
            // current theme.
            if (!::introViewModel.isInitialized) return@launch
            introViewModel.patternInfo.let { patternInfo ->
                    val pages = introViewModel.pages

                    // A null pattern, or a page list that is null or empty, leaves the pager
                    // without an adapter, so nothing is shown.
                    if (patternInfo != null && pages?.isNotEmpty() == true) {
                        // A theme without a colour leaves the pager as it was.
                        val themeColor = patternInfoViewModel.getCurrentThemeColor() ?: return@let

                        binding.pager.adapter = PatternPagerAdapter(
                            patternInfo = patternInfo,
                            pages = pages,
                            langCode = introViewModel.langCode,
                            themeColor = themeColor,
                            fragment = this@LessonStartFragment,
                        )
                    }
                }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs another view.
        Analytics.logScreenView("lesson_intro", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With user swiping disabled, the page changes only through code.
        binding.pager.isUserInputEnabled = false
        // Each page the intro's view model moves to turns the pager (LiveDataObserver2 kind 12).
        if (::introViewModel.isInitialized) introViewModel.currentIndex.observe(viewLifecycleOwner, LiveDataObserver2(this, 12))
    }

    /**
     * FragmentStateAdapter creates page fragments on demand as children of the given fragment.
     * Because positions map straight to the pages list, a page kind that appears more than once
     * gets one fragment per occurrence.
     */
    inner class PatternPagerAdapter(private val patternInfo: PatternInfo, private val pages: List<PatternPage>, private val langCode: String?, private val themeColor: Int, fragment: Fragment): FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun createFragment(position: Int): Fragment {
            // ViewPager2 asks only for positions below getItemCount, so this lookup stays inside
            // the list.
            val page = pages[position]

            // Returns, in ascending order, every position whose page equals target. The callers
            // use indexOf on this list to learn which occurrence of its kind the current position
            // is.
            fun pageIndicesOf(target: PatternPage) = pages.mapIndexedNotNull { idx, p -> if (p == target) idx else null }

            // The first page of a kind shows the pattern itself, later ones the selected examples in order
            fun selectedAt(index: Int) = if (index == 0) null else patternInfo.selectedPatternExamples?.get((index - 1).coerceAtLeast(0))

            val fragment = when (page) {
                // Built from the pattern alone: its dialogs, their translations and its display
                // string.
                PatternPage.START -> {
                    PatternIntroStartFragment().apply {
                        arguments = bundleOf(
                            KEY_DIALOGS to patternInfo.patternDialogs,
                            KEY_TRANSLATED_DIALOGS to patternInfo.translatedDialogs,
                            KEY_DISPLAY_STRING to patternInfo.displayString,
                        )
                    }
                }

                // n is the occurrence number of this page among the TEXT_PLAYER pages. For
                // example, with pages START, TEXT_PLAYER, UNSCRAMBLE, TEXT_PLAYER, position 3
                // gives indices [1, 3] and n = 1. So the first text page shows the pattern's own
                // markdown, audio and image, and the second shows selectedPatternExamples[0].
                PatternPage.TEXT_PLAYER -> {
                    val indices = pageIndicesOf(PatternPage.TEXT_PLAYER)
                    val n = indices.indexOf(position)

                    // Each field falls back to an empty string when the pattern or the example
                    // lacks it, so the page never receives null for these keys.
                    val markdown = if (n == 0) patternInfo.markdown.orEmpty() else selectedAt(n)?.markdown.orEmpty()
                    val translatedGuide = if (n == 0) {
                        patternInfo.translatedPattern?.guideExampleMarkdown.orEmpty()
                    } else {
                        selectedAt(n)?.patternExampleInfo?.translatedPatternExample?.text.orEmpty()
                    }
                    val audio = if (n == 0) patternInfo.markdownAudioFileUrl.orEmpty() else selectedAt(n)?.markdownAudioFileUrl.orEmpty()
                    val image = if (n == 0) patternInfo.imageUrl.orEmpty() else selectedAt(n)?.patternExampleInfo?.imageUrl.orEmpty()

                    PatternIntroTextPlayerFragment().apply {
                        arguments = bundleOf(
                            KEY_EXAMPLE_SENTENCE_MARKDOWN to markdown,
                            KEY_TRANSLATED_EXAMPLE_SENTENCE to translatedGuide,
                            KEY_BACKGROUND_COLOR to themeColorFor(n),
                            KEY_AUDIO_FILE_URL to audio,
                            KEY_IMAGE_URL to image,
                        )
                    }
                }

                // This page gets no arguments of its own, so the shared bundle built below becomes
                // its whole argument set.
                PatternPage.SAMPLE_SENTENCES -> {
                    SampleSentencesFragment()
                }

                // Uses the same occurrence numbering as TEXT_PLAYER. Occurrence 0 uses the
                // pattern, and occurrence n uses selected example n - 1.
                PatternPage.UNSCRAMBLE -> {
                    val indices = pageIndicesOf(PatternPage.UNSCRAMBLE)
                    val n = indices.indexOf(position)

                    val markdown = if (n == 0) patternInfo.markdown.orEmpty() else selectedAt(n)?.markdown.orEmpty()
                    // For the pattern, the plain sentence is derived by running parseMarkup on its
                    // markdown, and a null markdown yields an empty string. For an example, the
                    // stored sentence is used directly.
                    val plainText = if (n == 0) patternInfo.markdown?.let { parseMarkup(it, arrayListOf()) }.orEmpty() else selectedAt(n)?.patternExampleInfo?.sentence.orEmpty()
                    val translatedGuide = if (n == 0) {
                        patternInfo.translatedPattern?.guideExampleMarkdown.orEmpty()
                    } else {
                        selectedAt(n)?.patternExampleInfo?.translatedPatternExample?.text.orEmpty()
                    }
                    val image = if (n == 0) patternInfo.imageUrl.orEmpty() else selectedAt(n)?.patternExampleInfo?.imageUrl.orEmpty()
                    val audio = if (n == 0) patternInfo.markdownAudioFileUrl.orEmpty() else selectedAt(n)?.markdownAudioFileUrl.orEmpty()

                    PatternIntroUnscrambleFragment().apply {
                        arguments = bundleOf(
                            KEY_EXAMPLE_MARKDOWN to markdown,
                            KEY_EXAMPLE_SENTENCE to plainText,
                            KEY_TRANSLATED_EXAMPLE_SENTENCE to translatedGuide,
                            KEY_BACKGROUND_COLOR to themeColorFor(n),
                            KEY_IMAGE_URL to image,
                            KEY_AUDIO_FILE_URL to audio,
                        )
                    }
                }

                // Unlike the text and unscramble pages, there is no offset here. The first
                // SPEAKING page uses selectedPatternExamples[0], the second uses [1], and so on,
                // and no background colour is passed.
                PatternPage.SPEAKING -> {
                    val indices = pageIndicesOf(PatternPage.SPEAKING)
                    val n = indices.indexOf(position)

                    val markdown = patternInfo.selectedPatternExamples?.get(n)?.markdown.orEmpty()
                    val translatedGuide = patternInfo.selectedPatternExamples?.get(n)?.patternExampleInfo?.translatedPatternExample?.text.orEmpty()
                    val image = patternInfo.selectedPatternExamples?.get(n)?.patternExampleInfo?.imageUrl.orEmpty()
                    val audio = patternInfo.selectedPatternExamples?.get(n)?.markdownAudioFileUrl.orEmpty()
                    // The spoken plain text always comes from parsing the markdown, which may be
                    // empty when the example or its markdown is missing.
                    val plainText = parseMarkup(markdown, arrayListOf())

                    PatternIntroSpeakingFragment().apply {
                        arguments = bundleOf(
                            KEY_EXAMPLE_SENTENCE_MARKDOWN to markdown,
                            KEY_EXAMPLE_SENTENCE to plainText,
                            KEY_TRANSLATED_EXAMPLE_SENTENCE to translatedGuide,
                            KEY_IMAGE_URL to image,
                            KEY_AUDIO_FILE_URL to audio,
                        )
                    }
                }

                PatternPage.SPELLING -> {
                    PatternIntroSpellingFragment().apply {
                        // This page always receives the second selected example (index 1),
                        // whatever its position or how many SPELLING pages exist.
                        arguments = bundleOf(KEY_VIDEO_PATTERN_EXAMPLE to patternInfo.selectedPatternExamples?.get(1))
                    }
                }

                PatternPage.USAGE_TIP -> {
                    // Both values go into the bundle as they are, so the tip fragment may receive
                    // null for either key.
                    val usageTip = patternInfo.usage
                    val translatedTip = patternInfo.translatedPattern?.usage
                    PatternUsageTipFragment().apply {
                        arguments = bundleOf(
                            KEY_USAGE_TIP to usageTip,
                            KEY_TRANSLATED_USAGE_TIP to translatedTip,
                        )
                    }
                }

                PatternPage.VIDEO -> {
                    ExamplePlayerFragment().apply {
                        // Receives the whole selected example collection. Which entry it plays is
                        // carried by KEY_VIDEO_INDEX in the shared arguments.
                        arguments = bundleOf(KEY_VIDEO_PATTERN_EXAMPLE to patternInfo.selectedPatternExamples)
                    }
                }
            }

            // indexOf gives -1 for positions that are not VIDEO pages, so videoIndex is null
            // there. For example, with pages START, VIDEO, VIDEO, position 2 gives videoIndex 1.
            val videoPos = pageIndicesOf(PatternPage.VIDEO).indexOf(position)
            val videoIndex = if (videoPos >= 0) videoPos else null

            // Arguments shared by every page, added to those the page already has
            val args = bundleOf(
                "pattern_info" to patternInfo,
                "page_count" to itemCount,
                "position" to position,
                KEY_LANG_CODE to (langCode ?: "en"),
                KEY_VIDEO_INDEX to videoIndex,
                KEY_THEME_COLOR to themeColor,
            )
            // Pages that already have arguments keep them and gain the shared entries. No shared
            // key matches a page-specific key, so nothing is overwritten. SAMPLE_SENTENCES pages
            // take the shared bundle as their whole arguments.
            if (fragment.arguments != null) fragment.requireArguments().putAll(args) else fragment.arguments = args

            return fragment
        }

        // Background shade of the theme for the given example index
        private fun themeColorFor(index: Int): Int {
            // All six main theme colours are resolved again on every call, so the comparison
            // follows the current resources.
            val theme = resources.getColor(R.color.pattern_intro_theme_0_main, null)
            val purple = resources.getColor(R.color.pattern_intro_theme_1_main, null)
            val orange = resources.getColor(R.color.pattern_intro_theme_2_main, null)
            val yellow = resources.getColor(R.color.pattern_intro_theme_3_main, null)
            val purpleDark = resources.getColor(R.color.pattern_intro_theme_5_main, null)
            val pink = resources.getColor(R.color.pattern_intro_theme_4_main, null)

            // themeColor is compared with the main colours in the order written, and the first
            // equal value wins. Any colour that matches none of them falls through to the theme 6
            // shades. Within a theme, index 0, 1 and 2 pick shades a, b and c, and any other index
            // picks d. For example, the theme 2 main colour with index 1 gives
            // pattern_intro_theme_2_b, and with index 4 it gives pattern_intro_theme_2_d.
            return when (themeColor) {
                theme -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_0_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_0_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_0_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_0_d, null)
                }

                purple -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_1_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_1_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_1_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_1_d, null)
                }

                orange -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_2_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_2_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_2_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_2_d, null)
                }

                yellow -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_3_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_3_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_3_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_3_d, null)
                }

                // The pink branch, tested before purpleDark, maps to the theme 4 shades, which
                // matches the resource its main colour was read from.
                pink -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_4_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_4_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_4_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_4_d, null)
                }

                purpleDark -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_5_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_5_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_5_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_5_d, null)
                }

                else -> when (index) {
                    0 -> resources.getColor(R.color.pattern_intro_theme_6_a, null)
                    1 -> resources.getColor(R.color.pattern_intro_theme_6_b, null)
                    2 -> resources.getColor(R.color.pattern_intro_theme_6_c, null)
                    else -> resources.getColor(R.color.pattern_intro_theme_6_d, null)
                }
            }
        }
    }
}
