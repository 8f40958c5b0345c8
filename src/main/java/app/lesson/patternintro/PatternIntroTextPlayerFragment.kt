/*
 * Shows one pattern example card built from its arguments: a marked-up example sentence, a
 * translation that appears only when the view model's setting value is non-empty, a tooltip bar
 * child fragment given the pattern info and theme color, and a themed next button. While the view
 * is created, it sends its background color to the parent fragment as a fragment result. A
 * debounced tap on next advances the activity-scoped tutorial controller.
 */
package app.lesson.patternintro

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.lesson.speaking.PatternIntroViewModel
import app.lesson3.LessonViewModel
import app.popup.getActivityViewModel
import app.util.MarkerStyle
import app.util.colorStateList
import app.util.debounce
import app.util.setMarkupText
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import app.binding.PatternIntroTextPlayerBinding
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment

class PatternIntroTextPlayerFragment : HiltCallbackFragment() {
    private val viewModel: PatternIntroProblemViewModel by viewModels()
    var tutorialController: PatternIntroViewModel? = null

    private var binding: PatternIntroTextPlayerBinding by autoCleared()
    var tooltipFragment: ControllableTextPlayerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity ?: return
        // If there is no host activity, or LessonViewModel cannot be obtained, onCreate returns
        // before tutorialController is set, so later next taps skip goNext through the safe call.
        val lessonVm = runCatching { ViewModelProvider(hostActivity)[LessonViewModel::class.java] }.getOrNull() ?: return
        tutorialController = getActivityViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PatternIntroTextPlayerBinding.inflate(inflater)
        // The binding must be inflated first because setViews reads and wires its views.
        setBgColor()
        setViewModel()
        setViews()
        return binding.root
    }

    /**
     * Set to true by the next tap and never reset in this class.
     */
    var tooltipDismissed = false

    private fun setViews() {
        binding.exampleSentence.setMarkupText(
            arguments?.getString(KEY_EXAMPLE_SENTENCE_MARKDOWN) ?: ""
        )
        // When the setting value is empty, the translation is blanked even if the arguments carry
        // one.
        binding.translatedSentence.text = if (viewModel.getSettingValue() != "") {
            arguments?.getString(KEY_TRANSLATED_EXAMPLE_SENTENCE) ?: ""
        } else {
            ""
        }
        // Clips the card's contents to the outline of its background.
        binding.cardBackground.clipToOutline = true
        // The tooltip bar is added only when the arguments hold a PatternInfo, and it receives the
        // same info key and the resolved theme color.
        arguments?.getParcelable<PatternInfo>(KEY_PATTERN_INFO)?.let {
            childFragmentManager.commit {
                add<PatternTooltipBarFragment>(
                    R.id.pattern_tooltip_bar,
                    null,
                    bundleOf(
                        KEY_PATTERN_INFO to it,
                        KEY_THEME_COLOR to getThemeColor()
                    )
                )
            }
        }
        setBtnStyle()
        setEvents()

    }

    private fun setViewModel() {
        // observeUiEvent runs in the lifecycle scope once the fragment reaches STARTED and is
        // suspended while the fragment is below it.
        lifecycleScope.launchWhenStarted {
            observeUiEvent()
        }
    }

    override fun onDestroy() {
        // 안전하게 해제
        tooltipFragment?.onDestroy()
        tooltipFragment = null
        super.onDestroy()
    }

    private fun setBgColor() {
        // Bundle.getInt returns 0 for a missing key, so this returns only when arguments is null;
        // otherwise a missing color is sent as 0.
        val backgroundColor = arguments?.getInt(KEY_BACKGROUND_COLOR) ?: return
        // Nothing is sent when there is no parent fragment.
        parentFragment?.setFragmentResult(
            KEY_BACKGROUND_COLOR_CHANGE,
            bundleOf(KEY_BACKGROUND_COLOR to backgroundColor)
        )
    }

    private fun setEvents() {
        binding.next.setOnClickListener(
            debounce(lifecycleScope) {
                tutorialController?.goNext()
                tooltipDismissed = true
            }
        )
    }

    private fun setBtnStyle() {
        val themeColor = getThemeColor()
        binding.next.backgroundTintList = colorStateList(themeColor)
    }

    fun getThemeColor(): Int {
        val defaultColor = resources.getColor(R.color.pattern_intro_theme_0_main, null)
        // A missing key or null arguments both resolve to pattern_intro_theme_0_main.
        return arguments?.getInt(KEY_THEME_COLOR, defaultColor) ?: defaultColor
    }

    /**
     * KEY_PATTERN_INFO and KEY_THEME_COLOR are also used to build the tooltip bar's arguments.
     */
    companion object {
        const val KEY_EXAMPLE_SENTENCE_MARKDOWN = "key_example_sentence_markdown"
        const val KEY_TRANSLATED_EXAMPLE_SENTENCE = "key_translated_example_sentence"
        const val KEY_THEME_COLOR = "key_theme_color"
        const val KEY_BACKGROUND_COLOR = "key_background_color"
        const val KEY_BACKGROUND_COLOR_CHANGE = "key_background_color_change"
        const val KEY_PATTERN_INFO = "pattern_info"
    }
}
