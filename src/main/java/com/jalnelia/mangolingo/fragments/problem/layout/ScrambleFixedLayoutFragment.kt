/*
 * Runs a sentence-scramble problem in a fixed layout: a row of sentence slots (binding.sentence)
 * is filled by tapping words in a word box (binding.wordBox). A tap on a box word goes to the
 * ProblemViewModel's selectWord, and a tap on a filled slot goes to deselectWord. The view model's
 * LiveData reaches the fragment through observers registered in onCreateView, which must run
 * before any handler, because that is where problemViewModel is set. After grading,
 * updateViewWhenProblemDone matches the per-word results parsed from the ProblemInfo to the picked
 * slots and marks the wrong ones.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.forEach
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.feedback.popup.ChoiceProvider
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentScrambleFixedLayoutBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import coroutine.emptyJob
import kotlinx.coroutines.Job
import app.observers.LiveDataObserver as FragmentObserver
import app.injection.HiltScrambleFixedFragment
import app.resource.ResourceProvider
import javax.inject.Inject
import app.injection.ScrambleFixedLayoutAnswerObserver
import app.injection.ScrambleFixedLayoutListObserver
import app.injection.ScrambleFixedLayoutObserver
import app.injection.ScrambleObserver
import problemlayout.WordViewProvider
import app.problem2.ProblemViewModel
import app.injection.ProblemWordViews
import android.util.TypedValue
import androidx.fragment.app.Fragment
import unnamed.parseUserAnswerSentence
import problemresult.problemInfoOrNull
import problemview.ProblemLayout
import app.popup.getProblemViewModel
import app.ui.effects.playSound
import tooltip.ToolTipType
import wordclick.WordClickListener

class ScrambleFixedLayoutFragment : HiltScrambleFixedFragment(), ChoiceProvider, WordClickListener, ProblemLayout, WordViewProvider {

    @Inject
    lateinit var soundPlayer: ResourceProvider

    /**
     * Lateinit, so reading it or its alias before a value is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var colorButtonAnswer: ColorStateList

    override lateinit var colorButtonSurplus: ColorStateList

    override lateinit var colorButtonBlank: ColorStateList

    /**
     * Stays null until onCreateView looks it up, and the handlers below return early while it is
     * null.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null

    var isAnswerShown = false

    var isTurtleToolTipEnabled = false

    /**
     * getChoices hands out this same array instance, not a copy.
     */
    override val toolTipKeys = arrayOf("F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "G", "G3")

    /** The problem types it shows (its problem results are handled only for these). */
    override fun getChoices(): Array<String> = toolTipKeys

    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    var binding: FragmentScrambleFixedLayoutBinding by autoCleared()

    /**
     * This and the other text colours start at -1 until a value is set.
     */
    override var answerTextColor = -1

    override var surplusTextColor = -1

    override var blankTextColor = -1

    override var defaultTextColor = -1

    val toolTipViewModel: ToolTipViewModel by activityViewModels()

    private val problemObserver = ScrambleFixedLayoutObserver(this, 0)
    private val wordsObserver = ScrambleFixedLayoutListObserver(this, 1)
    private val answerWordsObserver = ScrambleFixedLayoutAnswerObserver(this, 1)
    private val submitEnabledObserver = FragmentObserver(this, 22)
    private val retryEnabledObserver = ScrambleFixedLayoutObserver(this, 1)
    private val problemResultObserver = ScrambleFixedLayoutListObserver(this, 0)
    private val hintObserver = ScrambleObserver(this, 1)
    private val toolTipObserver = ScrambleFixedLayoutAnswerObserver(this, 0)

    override var accentColor = -1

    // The colours ScrambleColorUpdate sets, under the names of the slot colours above.
    var primaryColor by this::answerTextColor
    var secondaryColor by this::surplusTextColor
    var tertiaryColor by this::blankTextColor
    var primaryTint by this::colorButtonAnswer
    var secondaryTint by this::colorButtonSurplus
    var tertiaryTint by this::colorButtonBlank
    var colorsApplied = false

    /** Word sizes are in DIP, so they ignore the user's font scale (as in the flexible layout). */
    override fun applyTextSize(textView: TextView, width: Float): TextView =
        textView.apply { setTextSize(TypedValue.COMPLEX_UNIT_DIP, width) }

    override fun bindWordText(textView: TextView, text: String?): TextView = bindEnabledWord(textView, text)

    /** A slot of the sentence: a blank one is a holder for a picked word. */
    fun createWordView(host: Fragment, parent: ViewGroup, text: String, isBlank: Boolean): TextView =
        createWordHolderView(host, parent, text, isBlank)

    /** Whether each picked word was right, by its position among the slots. */
    private fun wordResults(info: ProblemInfo) = info.parseUserAnswerSentence()

    fun markWrongWord(view: TextView) = ProblemWordViews.WordViewDefaults.showIncorrect(view)

    fun resetWordView(view: TextView) = bindWordText(view)

    private fun ToolTipViewModel.hide(type: ToolTipType) = dismiss(type)

    /** The words are laid out once the colours are set. */
    val isRetrying get() = colorsApplied

    /**
     * Reads binding.sentence, so call it only while the fragment's view exists.
     */
    fun createWordHolder(word: String?, isBlank: Boolean): TextView = createWordHolderView(this, binding.sentence, word, isBlank)

    fun renderWordState(view: TextView, word: String?, isBlank: Boolean, altTint: Boolean) = bindWordState(view, word, isBlank, altTint)

    fun renderSentenceWord(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) = setWordText(view, text, isAnswer, animate)

    fun applyWordText(view: TextView, text: String, isAnswer: Boolean) = setWordText(view, text, isAnswer, false)

    /** The clear button: the picks go back to the word box. */
    fun resetScramble() = enableSentenceEditing()

    /** The submit button after a reset: the action buttons hide again. */
    fun updateMainButton() = enableSentenceEditing()

    /** A graded answer in a lesson: the wrong words are marked. */
    fun showProblemStatus(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?) = updateViewWhenProblemDone(result)

    /** A problem starts in practice: the sentence can be edited again. */
    fun startPractice() = enableSentenceEditing()

    fun createSentenceWord(text: String, isBlank: Boolean): TextView =
        createWordView(this, binding.sentence, text, isBlank)

    /**
     * Re-enables every slot view in the sentence and hides the action buttons; the clear,
     * submit-after-reset and practice-start paths all end here.
     */
    fun enableSentenceEditing() {
        binding.problemActionButtonContainer.visibility = View.GONE
        for (child in binding.sentence.children) {
            child.isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before the observers are registered, since their handlers work on the binding.
        binding = FragmentScrambleFixedLayoutBinding.inflate(inflater)
        // Observing with viewLifecycleOwner detaches every observer when the view is destroyed, so
        // a recreated view registers the same observer instances again without duplicates.
        problemViewModel = getProblemViewModel(false) {
            problem.observe(viewLifecycleOwner, problemObserver)
            words.observe(viewLifecycleOwner, wordsObserver)
            answerWords.observe(viewLifecycleOwner, answerWordsObserver)
            isSubmitEnabled.observe(viewLifecycleOwner, submitEnabledObserver)
            isRetryEnabled.observe(viewLifecycleOwner, retryEnabledObserver)
            listLiveData.observe(viewLifecycleOwner, problemResultObserver)
            hint.observe(viewLifecycleOwner, hintObserver)
            toolTip.observe(viewLifecycleOwner, toolTipObserver)
        }
        // Stays hidden until the lesson player shows it
        binding.root.visibility = View.INVISIBLE
        // The player state comes from the activity-scoped lesson view model, not the problem view
        // model.
        lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, ScrambleObserver(this, 0))
        return binding.root
    }

    /**
     * The language variant is used only when lessonType.isSupportLanguage() is true; a null view
     * model or lessonType falls back to the plain variant.
     */
    override fun setWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) {
        if (problemViewModel?.lessonType?.isSupportLanguage() == true) {
            setLanguageWordText(view, text, isAnswer, animate)
        } else {
            setPlainWordText(view, text, isAnswer, animate)
        }
    }

    /**
     * A correct answer changes no view here; the returned Job has nothing to run.
     */
    override fun updateViewWhenProblemCorrect(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        emptyJob()

    /**
     * launchWhenResumed suspends the block until the lifecycle is at least resumed, so the marking
     * waits while the fragment is paused.
     */
    fun updateViewWhenProblemDone(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        lifecycleScope.launchWhenResumed {
            // The word box stops taking clicks before any early return, so even an unparseable
            // result freezes it.
            binding.wordBox.isClickable = false
            val info = result?.problemInfoOrNull() ?: return@launchWhenResumed
            // Positions of the words that were answered wrong
            val wrongIndexes = wordResults(info)
                ?.mapIndexedNotNull { index, isCorrect -> if (!isCorrect) index else null }
                ?: return@launchWhenResumed
            // The picks are keyed by sentence slot, and indexOfKey gives a slot's rank among the
            // picks, which is the position the results list uses. Example: picks at slots 1, 3 and
            // 4 with results [true, false, true] give wrongIndexes [1], so slot 3 (rank 1) is
            // marked wrong.
            val selectedWords = problemViewModel?.selectedWords?.value ?: return@launchWhenResumed
            selectedWords.forEach { slot, _ ->
                if (wrongIndexes.contains(selectedWords.indexOfKey(slot))) {
                    (binding.sentence.getChildAt(slot) as? TextView)?.let { markWrongWord(it) }
                }
            }
        }

    /**
     * A tap on a sentence slot: a filled slot gives its word back and is redrawn as empty.
     */
    override fun onWordSegmentClick(view: View) {
        lifecycleScope.launchWhenResumed {
            val textView = view as TextView
            val viewModel = problemViewModel ?: return@launchWhenResumed
            val selectedWords = viewModel.selectedWords?.value ?: return@launchWhenResumed
            // The index is the slot's position in its parent; -1 means the view is no longer
            // attached there.
            val index = (textView.parent as ViewGroup).indexOfChild(view)
            if (index < 0) return@launchWhenResumed
            // Blank slots hold no word, so there is nothing to take back.
            if (textView.text.isNullOrBlank()) return@launchWhenResumed
            if (selectedWords.containsKey(index)) {
                // deselectWord receives the pick's rank, not the slot index. Example: with picks
                // at slots 2 and 5, tapping slot 5 calls deselectWord(1).
                problemViewModel?.deselectWord(selectedWords.indexOfKey(index))
                resetWordView(textView)
                // FLAG_IGNORE_VIEW_SETTING makes the tap vibrate even if the view has haptic
                // feedback turned off.
                view.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                )
            }
        }
    }

    /**
     * A tap on a word in the box: its position in the box is what selectWord receives.
     */
    override fun onWordClick(view: View) {
        lifecycleScope.launchWhenResumed {
            if (problemViewModel == null) return@launchWhenResumed
            val index = binding.wordBox.indexOfChild(view)
            problemViewModel?.selectWord(index)
            // isShown can return null, and comparing with true treats that as not shown.
            if (toolTipViewModel.isShown(ToolTipType.G3) == true) {
                toolTipViewModel.hide(ToolTipType.G3)
            }
            // The TURTLE tip is dismissed only while isTurtleToolTipEnabled is set; G3 is
            // dismissed whenever it is showing.
            if (toolTipViewModel.isShown(ToolTipType.TURTLE) == true && isTurtleToolTipEnabled) {
                toolTipViewModel.hide(ToolTipType.TURTLE)
            }
            view.performHapticFeedback(
                HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            )
            // The safe call skips the click sound when the fragment has no activity.
            activity?.playSound(R.raw.click_03)
        }
    }

    /**
     * A wrong answer also changes no view here; the wrong words are marked by
     * updateViewWhenProblemDone instead.
     */
    override fun updateViewWhenProblemWrong(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        emptyJob()
}
