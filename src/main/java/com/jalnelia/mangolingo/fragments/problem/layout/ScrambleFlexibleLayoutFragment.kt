/*
 * Shows a word-scramble problem as word slots in a sentence area and tappable words in a word box,
 * both driven by a ProblemViewModel. onCreateView gets the view model, registers two parallel sets
 * of observers on its LiveData streams plus one on the lesson player's state, and starts with the
 * root hidden. Tapping a word in the box sends its index to addScrambleWord, and tapping a filled
 * answer slot removes that answer and resets the slot; both wait until the fragment is resumed.
 * The lesson type decides between lesson-style word views and plain inflated slots. The
 * ColorStateList fields must be assigned before any tint is read.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickRouter
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentScrambleFlexibleLayoutBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import coroutine.emptyJob
import dagger.hilt.android.AndroidEntryPoint
import binding.autoCleared
import app.ui.effects.playSound
import app.feedback.popup.ChoiceProvider
import app.injection.HiltScrambleFlexibleFragment
import app.injection.ProblemWordViews
import app.injection.ScrambleFlexibleListObserver
import app.injection.ScrambleFlexibleStateObserver
import app.injection.ScrambleFlexibleVisibilityObserver
import app.injection.ScrambleFlexibleWordObserver
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.observers.LiveDataObserver2
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.answerAt
import app.problem2.isAnswerAt
import app.resource.ResourceProvider
import tooltip.ToolTipType

@AndroidEntryPoint
class ScrambleFlexibleLayoutFragment : HiltScrambleFlexibleFragment(), ChoiceProvider, ProblemRepository,
    ProblemWordViews {
    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * These three back normalTint, backgroundTint and altTint; reading any before assignment
     * throws UninitializedPropertyAccessException, so addWord and the tint getters need them set
     * first.
     */
    lateinit var colorButtonAnswer: ColorStateList
    lateinit var colorButtonSurplus: ColorStateList
    lateinit var colorButtonBlank: ColorStateList

    /**
     * problemViewModel has no storage of its own: it reads and writes the viewModel field, so a
     * null put in either is seen by both, and every isLessonType check then falls back to false.
     */
    var problemViewModel: ProblemViewModel? get() = viewModel; set(value) { viewModel = value }
    @JvmField var viewModel: ProblemViewModel? = null
    var isRevealed = false
    var turtleEnabled = false
    /**
     * getChoices returns this same array instance on every call, so a caller that changes an
     * element changes it for every later caller.
     */
    private val choices: Array<String> = arrayOf("F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "G", "G3")
    override fun getChoices() = choices

    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    var binding by autoCleared<FragmentScrambleFlexibleLayoutBinding>()

    /**
     * These start as white and stay white until reassigned; defaultTextColor is the colour addWord
     * gives non-blank words.
     */
    override var accentColor: Int = Color.WHITE
    override var selectedTextColor: Int = Color.WHITE
    override var defaultTextColor: Int = Color.WHITE
    override var textColor: Int = Color.WHITE

    fun addWord(word: String?, isSurplus: Boolean): TextView {
        // A null view model or lesson type gives false, so the plain inflated slot is used.
        val isLessonType = problemViewModel?.lessonType?.isLessonType() ?: false
        return when {
            isLessonType -> createWordHolderView(this, binding.sentence, word, isSurplus)
            else -> {
                (layoutInflater.inflate(
                    R.layout.item_problem_word_holder,
                    binding.sentence,
                    false
                ) as TextView).apply {
                    // A surplus slot without a word is filled with spaces of the word's length
                    text = when {
                        isSurplus && word.isNullOrBlank() -> " ".repeat(word?.length ?: 0)
                        else -> word
                    }
                    // A blank or null word keeps the layout's own text colour.
                    if (word.isNullOrBlank().not()) setTextColor(defaultTextColor)
                    setOnClickListener(ClickRouter(this@ScrambleFlexibleLayoutFragment, 16))

                    // For example, isSurplus true gives colorButtonSurplus and false gives
                    // colorButtonBlank, through the tint getters below.
                    backgroundTintList = if (isSurplus) backgroundTint else normalTint
                }
            }
        }
    }

    // The colours ScrambleColorObserver sets, under the names of the word views' colours above.
    var disabledColor by this::selectedTextColor
    /**
     * Each delegate forwards reads and writes to the named property, so setting selectedColor
     * changes defaultTextColor, and setting rippleColor changes colorButtonBlank and with it
     * normalTint for non-surplus slots.
     */
    var selectedColor by this::defaultTextColor
    var normalBackgroundColor by this::accentColor
    var disabledBackgroundColor by this::textColor
    var rippleColor by this::colorButtonBlank
    var selectedRippleColor by this::colorButtonAnswer
    var disabledRippleColor by this::colorButtonSurplus
    var colorApplied = false

    /** The words are laid out once the colours are set. */
    val isReady get() = colorApplied
    /**
     * blankText, hintTextColor and hintBackgroundTint are aliases for maskText, selectedTextColor
     * (also reachable as disabledColor) and altTint, which is colorButtonAnswer.
     */
    val blankText get() = maskText
    val hintTextColor get() = selectedTextColor
    fun hintBackgroundTint() = altTint

    fun createWordHolder(word: String?, isSurplus: Boolean): TextView = createWordHolderView(this, binding.sentence, word, isSurplus)

    fun clearChildren(parent: ViewGroup, count: Int) = ProblemWordViews.WordViewDefaults.clearChildren(this, parent, count)

    /** A word given back to the word box: enabled again. */
    fun clearChildren(view: TextView) = bindWordText(view)

    /**
     * Does the same as the one-view clearChildren: both call bindWordText with only the view.
     */
    fun bindWordTextDefault(view: TextView) = bindWordText(view)

    fun animateWord(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) = setWordText(view, text, isAnswer, animate)

    private val toolTipViewModel: ToolTipViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScrambleFlexibleLayoutBinding.inflate(inflater)

        // The registrations run in the block given to getProblemViewModel, with
        // viewLifecycleOwner, so they are removed when the view is destroyed and a recreated view
        // registers fresh ones instead of duplicates.
        problemViewModel = getProblemViewModel(false) {
            wordLiveData.observe(viewLifecycleOwner, wordObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, visibilityObserver)
            listLiveData.observe(viewLifecycleOwner, listObserver)
            stateLiveData.observe(viewLifecycleOwner, stateObserver)
            changeLiveData.observe(viewLifecycleOwner, changeObserver)
            secondWordLiveData.observe(viewLifecycleOwner, secondWordObserver)
            secondVisibilityLiveData.observe(viewLifecycleOwner, secondVisibilityObserver)
            secondListLiveData.observe(viewLifecycleOwner, secondListObserver)
        }
        // INVISIBLE hides the root but keeps it measured and laid out, unlike GONE.
        binding.root.visibility = View.INVISIBLE

        // This state observer is built with 1, while stateObserver, built with 0, watches the view
        // model's stateLiveData.
        lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, ScrambleFlexibleStateObserver(this, 1))
        return binding.root
    }

    /**
     * Lesson types take the alpha-based binding; all others take the inherited one.
     */
    override fun bindWordState(view: TextView, word: String?, isSelected: Boolean, isEnabled: Boolean) {
        val isLessonType = problemViewModel?.lessonType?.isLessonType() ?: false
        when {
            isLessonType -> bindWordStateAlpha(view, word, isSelected, isEnabled)
            else -> super.bindWordState(view, word, isSelected, isEnabled)
        }
    }

    // Always applies the lesson-style word state, whatever the lesson type
    fun updateWordStateAlpha(view: TextView, word: String?, isSelected: Boolean, isEnabled: Boolean) {
        bindWordStateAlpha(view, word, isSelected, isEnabled)
    }

    override val normalTint: ColorStateList
        get() = colorButtonBlank

    override val backgroundTint: ColorStateList
        get() = colorButtonSurplus

    override val altTint: ColorStateList
        get() = colorButtonAnswer

    /**
     * DIP units scale with screen density but not the user's font scale, so 18f gives 18 dp; the
     * same view is returned for chaining.
     */
    override fun applyTextSize(view: TextView, textSize: Float): TextView {
        return view.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
    }

    override fun createWordView(
        fragment: Fragment,
        container: ViewGroup,
        word: String?,
        defTextSize: Float
    ): TextView = super.createWordView(fragment, container, word, defTextSize)

    override fun createWordHolderView(
        fragment: Fragment,
        container: ViewGroup,
        word: String?,
        isText: Boolean,
        defTextSize: Float
    ): TextView = super.createWordHolderView(fragment, container, word, isText, defTextSize)

    /**
     * Every rebind in this class goes through bindEnabledWord, including the one after an answer
     * is removed.
     */
    override fun bindWordText(view: TextView, word: String?): TextView {
        return bindEnabledWord(view, word)
    }

    override val maskText: String
        get() = super.maskText

    override fun onWordSegmentClick(view: View) {
        // launchWhenResumed runs the block only while the fragment is resumed and suspends it
        // otherwise.
        lifecycleScope.launchWhenResumed {
            val label = view as TextView
            // The answer state is read once, before removal, so answerAt(index) looks up the
            // answer as it stood when tapped.
            val answerState = problemViewModel?.answerStateLiveData?.value ?: return@launchWhenResumed
            val index = (label.parent as ViewGroup).indexOfChild(view)
            // indexOfChild returns -1 for a view that is not a child of that parent.
            if (index < 0) return@launchWhenResumed
            // A blank slot holds no answer, so there is nothing to remove.
            if (label.text.isNullOrBlank()) return@launchWhenResumed
            if (answerState.isAnswerAt(index).not()) return@launchWhenResumed
            // The view model is updated first, and only then is the slot view reset.
            problemViewModel?.removeScrambleAnswer(answerState.answerAt(index))
            bindWordText(view)
            // FLAG_IGNORE_VIEW_SETTING plays the feedback even when the view has haptic feedback
            // turned off.
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
        }
    }

    /**
     * These initializers run when the fragment is constructed, before onCreateView, so every
     * observer exists when it is registered there; those built with 1 feed the second* streams and
     * those built with 0 feed the first set.
     */
    private val wordObserver = ScrambleFlexibleWordObserver(this, 0)

    private val visibilityObserver = ScrambleFlexibleVisibilityObserver(this, 0)

    private val listObserver = ScrambleFlexibleListObserver(this, 0)
    private val stateObserver = ScrambleFlexibleStateObserver(this, 0)
    private val changeObserver = LiveDataObserver2(this, 24)

    private val secondWordObserver = ScrambleFlexibleWordObserver(this, 1)
    private val secondVisibilityObserver = ScrambleFlexibleVisibilityObserver(this, 1)
    private val secondListObserver = ScrambleFlexibleListObserver(this, 1)

    /**
     * Both fetch methods ignore their result and return emptyJob().
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }

    override fun onWordClick(view: View) {
        lifecycleScope.launchWhenResumed {
            if (problemViewModel == null) return@launchWhenResumed
            // The index is the view's position among the word box's children, and it is passed on
            // as is.
            val index = binding.wordBox.indexOfChild(view)
            problemViewModel?.addScrambleWord(index)
            // isShown may return null, and the == true check treats that as not shown.
            if (toolTipViewModel.isShown(ToolTipType.G3) == true) {
                toolTipViewModel.dismiss(ToolTipType.G3)
            }
            // The turtle tooltip is dismissed only when it is shown and turtleEnabled is true.
            if (toolTipViewModel.isShown(ToolTipType.TURTLE) == true) if (turtleEnabled) {
                toolTipViewModel.dismiss(ToolTipType.TURTLE)
            }

            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            // With no attached activity the sound is skipped, but the haptic feedback above still
            // plays.
            activity?.let { playSound(it, R.raw.click_03) }
        }
    }
}
