/*
 * Shows one text-player page of a pattern's detail pager. The page holds the example sentence as
 * markup, an optional translation, a tooltip bar child fragment and a Next button. Everything it
 * shows comes from its arguments, which the pager adapter fills in. The view model is shared with
 * the parent fragment, so a Next tap advances the parent's flow. On each view creation it also
 * sends its background colour up as a fragment result and starts loadPlaybackState in the
 * fragment's lifecycle scope.
 */
package app.review.patterndetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.PatternIntroTextPlayerBinding
import app.lesson.patternintro.ControllableTextPlayerFragment
import app.util.LanguageCode
import app.util.MarkerStyle
import app.util.colorStateList
import app.util.debounce
import app.util.setMarkupText
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel
import kotlinx.coroutines.launch

class PatternIntroTextFragment : BaseHiltFragmentE() {
    private var binding: PatternIntroTextPlayerBinding by AutoClearedValueFactory.autoCleared(this)
    private var viewModel: ReviewPatternDetailViewModel? = null
    private var childFragment: ControllableTextPlayerFragment? = null

    /**
     * Read again on every access, and falls back to the theme 0 main colour both when the key is
     * missing and when there are no arguments at all.
     */
    private val themeColor
        get() = arguments?.getInt(
            "key_theme_color",
            resources.getColor(R.color.pattern_intro_theme_0_main, null)
        )
            ?: resources.getColor(R.color.pattern_intro_theme_0_main, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this page, its sibling pages and the parent share one
        // ReviewPatternDetailViewModel; requireParentFragment throws if this fragment is not
        // nested.
        viewModel = ViewModelProvider(requireParentFragment())[ReviewPatternDetailViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PatternIntroTextPlayerBinding.inflate(inflater)
        arguments?.also {
            // Despite the variable name, this holds the colour value the adapter puts under this
            // key; getInt yields 0 when the key is absent, and the result is sent again each time
            // the view is recreated.
            val rowNumber = it.getInt("key_background_color")
            parentFragment?.setFragmentResult("key_background_color_change", bundleOf("key_background_color" to rowNumber))
        }
        lifecycleScope.launch {
            loadPlaybackState()
        }
        setupUi()
        return binding.root
    }

    override fun onDestroy() {
        childFragment?.onDestroy()
        childFragment = null
        super.onDestroy()
    }

    private fun setupUi() {
        val languageCode = arguments?.getString("key_lang_code")?.let { LanguageCode.fromCode(it) }
        // With a missing or unrecognised language code, both sentence views keep their layout
        // defaults.
        if (languageCode != null) {
            val isOtherLanguage = languageCode != LanguageCode.EN
            binding.exampleSentence.setMarkupText(
                arguments?.getString("key_example_sentence_markdown").orEmpty(),
                MarkerStyle.values().filter { it != MarkerStyle.BOLD }
            )
            // English gets an empty translation line, and every other language shows the
            // translated example.
            binding.translatedSentence.text = if (isOtherLanguage) {
                arguments?.getString("key_translated_example_sentence").orEmpty()
            } else {
                ""
            }
        }
        val selectedColor = themeColor
        binding.cardBackground.clipToOutline = true
        // The tooltip bar is added only when a PatternInfo parcelable is present under
        // pattern_info, and it receives the same theme colour as the Next button.
        arguments?.getParcelable<PatternInfo>("pattern_info")?.run {
            childFragmentManager.beginTransaction()
                .j(
                    R.id.pattern_tooltip_bar,
                    PatternTooltipBarFragment::class.java,
                    bundleOf(
                        "pattern_info" to this,
                        "key_theme_color" to selectedColor
                    ),
                    null
                )
                .f()
        }
        val backgroundColor = themeColor
        binding.next.apply {
            visibility = View.VISIBLE
            backgroundTintList = backgroundColor.colorStateList()
            // Taps are debounced, and launchWhenStarted holds next() back until the fragment is at
            // least started.
            setOnClickListener(
                debounce(lifecycleScope) {
                    lifecycleScope.launchWhenStarted {
                        viewModel?.next()
                    }
                }
            )
        }
    }
}
