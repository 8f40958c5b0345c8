/*
 * Runs a sentence-unscramble exercise: scrambled word views sit in `binding.wordBox`, and the
 * answer slots sit in `binding.sentence`. `onCreateView` shows the translated sentence and binds
 * the problem view model's LiveData to the observer fields. It then passes the example markdown to
 * `setProblem` and, when pattern info is present, adds a tooltip bar child fragment. Tapping a
 * scrambled word checks it against the first blank slot: a match calls `scrambledToSplit`, and a
 * miss lowers `progress` and tints that slot. Tapping a filled slot calls `splitToScrambled`. The
 * colours and tints read in `onCreate` reach the shared word-view code through the
 * `ProblemWordViews` property overrides.
 */
package app.lesson.patternintro

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.injection.ProblemWordViews
import app.lesson.speaking.PatternIntroViewModel
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.popup.PopupButtonCallback
import app.popup.getActivityViewModel
import app.ui.effects.PlaySoundCoroutine
import app.resource.ResourceProvider
import app.support.AppHelpers
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.databinding.FragmentPatternIntroUnscrambleBinding
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import javax.inject.Inject

//	unscramble
//	문장 조각
class PatternIntroUnscrambleFragment(
): HiltSessionFragment(), ProblemWordViews, PopupButtonCallback {
	/**
	 * Argument keys. `onCreate` and `getThemeColor` read colours from these keys, and
	 * `onCreateView` reuses `KEY_PATTERN_INFO` and `KEY_THEME_COLOR` to build the tooltip bar's
	 * own arguments.
	 */
	companion object {
		const val KEY_THEME_COLOR = "key_theme_color"
		const val KEY_BACKGROUND_COLOR = "key_background_color"
		const val KEY_TRANSLATED_EXAMPLE_SENTENCE = "key_translated_example_sentence"
		const val KEY_EXAMPLE_MARKDOWN = "key_example_markdown"
		const val KEY_PATTERN_INFO = "pattern_info"
	}

	@Inject lateinit var dataStore: ResourceProvider

	/**
	 * These tints are assigned in `onCreate` and served through `normalTint`, `altTint` and
	 * `backgroundTint`, so they must not be read before `onCreate` runs.
	 */
	private lateinit var colorButtonAnswer: ColorStateList
	private lateinit var colorButtonSurplus: ColorStateList
	private lateinit var colorButtonBlank: ColorStateList

	/**
	 * Each observer is registered against the view lifecycle owner in `onCreateView`, one per
	 * LiveData of `problemViewModel`.
	 */
	private val problemObserver = LiveDataObserver2(this, 14)
	private val problemStateObserver = ObserverDispatcher(this, 8)
	private val answerObserver = ObserverRouter(this, 12)
	private val surplusObserver = LiveDataObserver(this, 9)
	private val wordListObserver = ObserverDispatcher2(this, 12)

	var binding: FragmentPatternIntroUnscrambleBinding by AutoClearedValueFactory.autoCleared(this)
	/**
	 * Set in `onCreate`, so `next()` does nothing if it is called before then.
	 */
	private var lessonNavigator: PatternIntroViewModel? = null
	/**
	 * These colours stay -1 until `onCreate` replaces them with resource or argument colours.
	 */
	private var backgroundColor = -1
	var tooltipPopup: PopupWindow? = null
	var childFragment: ControllableTextPlayerFragment? = null
	private var selectedColor = -1
	private var toneColor = -1
	private var hintColor = -1
	val problemViewModel: PatternIntroProblemViewModel by viewModels()

	val quaroRioViewModel: QuaroRioViewModel by viewModels()

	/**
	 * The tooltip is dismissed before advancing so it is not left showing over the next screen.
	 */
	override fun next() {
		tooltipPopup?.dismiss()
		this.lessonNavigator?.goNext()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.lessonNavigator = getActivityViewModel()
		val bundle = this.getArguments()
		// The resource colour is used only when there is no arguments bundle; with a bundle that
		// lacks the key, `getInt` returns 0.
		this.backgroundColor = bundle?.getInt(KEY_BACKGROUND_COLOR) ?: resources.getColor(R.color.dark_10, null)

		// Selected and hint text share the `coaching_text` colour.
		this.selectedColor = resources.getColor(R.color.coaching_text, null)
		this.toneColor = resources.getColor(R.color.color_tone_b06, null)
		this.hintColor = resources.getColor(R.color.coaching_text, null)
		this.colorButtonAnswer = colorStateList(Color.CYAN)
		this.colorButtonSurplus = colorStateList(0)
		this.colorButtonBlank = colorStateList(0)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentPatternIntroUnscrambleBinding.inflate(inflater)

//			setTextPlayer
		lifecycleScope.launch {
			SetTextPlayerCoroutine(this@PatternIntroUnscrambleFragment).run()
		}

		val translated: TextView = this.binding.translatedExampleSentence
		// the translation is only shown when a translation language is set
		val text = if (problemViewModel.getSettingValue() == "") "" else getArguments()?.getString("key_translated_example_sentence") ?: ""
		translated.setText(text)
		val problemViewModel = this.problemViewModel
		// Each observer is bound to the view lifecycle owner, so it stops receiving updates when
		// the view is destroyed, even though the fragment lives on.
		problemViewModel.problemResult.observe(getViewLifecycleOwner(), this.wordListObserver)
		problemViewModel.highlight.observe(getViewLifecycleOwner(), this.problemObserver)
		problemViewModel.selectedRange.observe(getViewLifecycleOwner(), this.problemStateObserver)
		problemViewModel.wrongAnswers.observe(getViewLifecycleOwner(), this.answerObserver)
		problemViewModel.shuffledWords.observe(getViewLifecycleOwner(), this.surplusObserver)
		// The problem is set after every observer is attached, and an empty string is passed when
		// the markdown argument is missing.
		problemViewModel.setProblem(getArguments()?.getString("key_example_markdown") ?: "")
		// Child content is clipped to the card's outline.
		this.binding.cardBackground.setClipToOutline(true)

		val arguments = arguments
		if (arguments != null) {
			// The tooltip bar receives the same pattern info plus the resolved theme colour, and
			// it is added only when that info is present.
			val patternInfo = arguments.getParcelable<PatternInfo>(KEY_PATTERN_INFO)
			if (patternInfo != null) {
				val args = Bundle()
				args.putParcelable(KEY_PATTERN_INFO, patternInfo)
				args.putInt(KEY_THEME_COLOR, getThemeColor())
				getChildFragmentManager()
					.beginTransaction()
					.add(R.id.pattern_tooltip_bar, PatternTooltipBarFragment::class.java, args, null)
					.commit()
			}
		}
		return binding.root
	}

	override fun onRetry2() {
	}

	/**
	 * A bookmark change rebuilds the problem from the same markdown argument, which resets the
	 * exercise.
	 */
	override fun onBookmarkChanged(bookmarked: Boolean) {
		tooltipPopup?.dismiss()
		this.problemViewModel.setProblem(getArguments()?.getString("key_example_markdown") ?: "")
	}

	override val textColor: Int get() {
		return hintColor
	}

	override fun onContinue() {
	}

	//	bindWordText
	override fun bindWordText(view: TextView, index: String?): TextView {
		bindEnabledWord(view, index)
		return view
	}

	//	onWordSegmentClick
	override fun onWordSegmentClick(view: View) {
		// `filledSlots` is keyed by slot position, and `indexOfKey` converts that key to the
		// entry's position. For example, with slots 0 and 2 filled, tapping slot 2 gives
		// answerIndex 1.
		lifecycleScope.launch {
			val textView = view as TextView
			val answers = problemViewModel.filledSlots.getValue() ?: return@launch
			val index = (textView.parent as ViewGroup).indexOfChild(view)
			// Blank slots are ignored, as are views that are not found in their parent.
			if (index >= 0 && !textView.text.isNullOrBlank()) {
				if (answers.containsKey(index)) {
					val answerIndex = answers.indexOfKey(index)
					problemViewModel.splitToScrambled(answerIndex)
					textView.setVisibility(View.VISIBLE)
					bindWordText(textView)
					view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
				}
			}
		}
	}

	override val defaultTextColor: Int get() {
		return toneColor
	}

	/**
	 * Falls back to `pattern_intro_theme_0_main` when there are no arguments or the key is absent.
	 */
	fun getThemeColor(): Int {
		val color = resources.getColor(R.color.pattern_intro_theme_0_main, null)
		return arguments?.getInt(KEY_THEME_COLOR, color) ?: color
	}

	//	createWordView
	override fun createWordView(view: Fragment, viewGroup: ViewGroup, text: String?, alpha: Float): TextView {
		return super.createWordView(view, viewGroup, text, alpha)
	}

	/**
	 * The child player's `onDestroy` is called directly, and the reference is cleared so it is not
	 * kept after destruction.
	 */
	override fun onDestroy() {
		val fragment = this.childFragment
		if (fragment != null) {
			fragment.onDestroy()
		}
		this.childFragment = null
		super.onDestroy()
	}

	//	onWordClick
	override fun onWordClick(view: View) {
		lifecycleScope.launch {
			val textView = view as TextView
			// first empty slot of the sentence
			val index = binding.sentence.children.indexOfFirst { (it as TextView).text.isBlank() }
			// The expected word for the target slot is read from `filledSlots`. It is empty when
			// the slot has no entry.
			val answer: String = problemViewModel.filledSlots.getValue()?.get(index, null) ?: ""
			// If no slot is blank, the index is -1, `getChildAt` gives null and the handler stops.
			val childAt: View = binding.sentence.getChildAt(index) ?: return@launch
			// The tapped word's position in `wordBox` is the index used to read `wordList`.
			val userAnswerIndex = binding.wordBox.indexOfChild(view)
			val problemInfo = problemViewModel.problemResult.getValue()?.let { value -> AppHelpers.getProblemInfo(value) }
			val wordList = problemInfo?.wordList()
			// The word is correct when the word-list entry at that position matches the expected
			// word ignoring case, after both strings pass through the same matcher. A missing word
			// list counts as incorrect.
			val isCorrect = if (wordList != null) {
				val input = Pattern.compile("")
				val expected = input.matcher(answer).replaceAll("")
				val element: String = wordList.get(userAnswerIndex).asString
				input.matcher(element).replaceAll("").equals(expected, ignoreCase = true)
			} else false
			if (isCorrect) {
				// Before the move, every word view whose position is not yet a value in
				// `wordIndexMap` is re-bound.
				binding.wordBox.children.forEachIndexed { scrambledIndex, wordView ->
					if (problemViewModel.wordIndexMap.indexOfValue(scrambledIndex) < 0) {
						bindWordText(wordView as TextView)
					}
				}
				problemViewModel.scrambledToSplit(userAnswerIndex)
				view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
			} else {
				// Each miss costs one point of progress, but progress never goes below zero: 2
				// becomes 1, and 0 stays 0.
				val progress = problemViewModel.progress
				if ((progress.value ?: 0) > 0) {
					progress.value = progress.value?.minus(1)
				}
				ProblemWordViews.WordViewDefaults.showIncorrect(textView)
				// The target slot is tinted with the incorrect colour alongside the tapped word.
				childAt.setBackgroundTintList(
					colorStateList(
						resources.getColor(R.color.incorrect_alpha, null)
					)
				)
				// The REJECT haptic is used from API 30 (R) onward, and KEYBOARD_TAP is used below
				// that.
				view.performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
			}
			val activity = activity
			// The click sound plays for both outcomes. It is launched in the activity's scope and
			// skipped when the fragment is detached.
			if (activity != null) {
				activity.lifecycleScope.launch {
					PlaySoundCoroutine(activity, R.raw.click_03)()
				}
			}
		}
	}

	override val selectedTextColor: Int get() {
		return selectedColor
	}

	override fun bindWordState(textView: TextView, word: String?, alt: Boolean, shaded: Boolean) {
		// A blank slot gets horizontal padding of `base_margin_1` and a filled slot gets none,
		// while vertical padding is always half of `base_margin_1`. For example, 16px gives
		// 16/8/16/8 for blank and 0/8/0/8 for filled.
		val padding1 = resources.getDimensionPixelSize(R.dimen.base_margin_1)
		val padding0 = resources.getDimensionPixelSize(R.dimen.base_margin_1) / 2
		if (word == null || word.isBlank()) {
			textView?.setPadding(padding1, padding0, padding1, padding0)
		} else {
			textView?.setPadding(0, padding0, 0, padding0)
		}
		super.bindWordState(textView, word, alt, shaded)
	}

	/**
	 * Blank slots use the blank tint, and `altTint` supplies the cyan answer tint.
	 */
	override val normalTint: ColorStateList get() {
		return this.colorButtonBlank
	}

	override val altTint: ColorStateList get() {
		return this.colorButtonAnswer
	}

	/**
	 * The size is interpreted in sp, so it scales with the user's font setting.
	 */
	override fun applyTextSize(view: TextView, size: Float): TextView {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
		return view
	}

	//	getMaskText
	override val maskText: String get() {
		return super.maskText
	}

	/**
	 * The accent colour is the background colour resolved in `onCreate`.
	 */
	override val accentColor: Int get() {
		return backgroundColor
	}

	override val backgroundTint: ColorStateList get() {
		return this.colorButtonSurplus
	}
}
