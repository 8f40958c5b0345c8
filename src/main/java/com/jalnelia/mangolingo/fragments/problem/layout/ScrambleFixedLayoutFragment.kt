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
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentScrambleFixedLayoutBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import dependency.ProblemDependency
import coroutine.emptyJob
import kotlinx.coroutines.Job
import observers.FragmentObserver
import app.injection.HiltScrambleFixedFragment
import app.resource.ResourceProvider
import javax.inject.Inject
import problemlayout.FixedLayoutLessonObserver
import problemlayout.FixedLayoutObserver
import problemlayout.FixedLayoutViewObserver
import problemlayout.FixedLayoutWordObserver
import problemlayout.WordViewProvider
import app.problem2.ProblemViewModel
import problemresult.problemInfoOrNull
import problemview.ProblemLayout
import app.popup.getProblemViewModel
import app.ui.effects.playSound
import tooltip.ToolTipType
import wordclick.WordClickListener

class ScrambleFixedLayoutFragment : HiltScrambleFixedFragment(), WordClickListener, ProblemLayout, WordViewProvider {

    @Inject
    lateinit var soundPlayer: ResourceProvider

    lateinit var problemDependency: ProblemDependency

    override lateinit var colorButtonAnswer: ColorStateList

    override lateinit var colorButtonSurplus: ColorStateList

    override lateinit var colorButtonBlank: ColorStateList

    var problemViewModel: ProblemViewModel? = null

    var isAnswerShown = false

    var isTurtleToolTipEnabled = false

    override val toolTipKeys = arrayOf("F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "G", "G3")

    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    var binding: FragmentScrambleFixedLayoutBinding by autoCleared()

    override var answerTextColor = -1

    override var surplusTextColor = -1

    override var blankTextColor = -1

    override var defaultTextColor = -1

    val toolTipViewModel: ToolTipViewModel by activityViewModels()

    private val problemObserver = FixedLayoutObserver(this, 0)
    private val wordsObserver = FixedLayoutViewObserver(this, 0)
    private val answerWordsObserver = FixedLayoutWordObserver(this, 0)
    private val submitEnabledObserver = FragmentObserver(this, 22)
    private val retryEnabledObserver = FixedLayoutLessonObserver(this, 1)
    private val problemResultObserver = FixedLayoutObserver(this, 1)
    private val hintObserver = FixedLayoutViewObserver(this, 1)
    private val toolTipObserver = FixedLayoutWordObserver(this, 1)

    fun createSentenceWord(text: String, isBlank: Boolean): TextView =
        createWordView(this, binding.sentence, text, isBlank)

    /**
     * Hides the action buttons and re-enables every sentence word so the user can edit the answer
     * again.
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
        binding = FragmentScrambleFixedLayoutBinding.inflate(inflater)
        problemViewModel = getProblemViewModel(false) {
            // Observers are bound to viewLifecycleOwner, so they are removed with the view and a
            // recreated view does not register them twice.
            problem.observe(viewLifecycleOwner, problemObserver)
            words.observe(viewLifecycleOwner, wordsObserver)
            answerWords.observe(viewLifecycleOwner, answerWordsObserver)
            isSubmitEnabled.observe(viewLifecycleOwner, submitEnabledObserver)
            isRetryEnabled.observe(viewLifecycleOwner, retryEnabledObserver)
            problemResult.observe(viewLifecycleOwner, problemResultObserver)
            hint.observe(viewLifecycleOwner, hintObserver)
            toolTip.observe(viewLifecycleOwner, toolTipObserver)
        }
        // Stays hidden until the lesson player shows it
        binding.root.visibility = View.INVISIBLE
        lessonPlayerViewModel.lessonEvent.observe(viewLifecycleOwner, FixedLayoutLessonObserver(this, 0))
        return binding.root
    }

    override fun setWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) {
        // A null view model or lessonType takes the plain text path.
        if (problemViewModel?.lessonType?.isSupportLanguage() == true) {
            setLanguageWordText(view, text, isAnswer, animate)
        } else {
            setPlainWordText(view, text, isAnswer, animate)
        }
    }

    override fun updateViewWhenProblemCorrect(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        emptyJob()

    /**
     * The work waits until the fragment is resumed; the returned Job lets the caller wait for or
     * cancel the marking.
     */
    fun updateViewWhenProblemDone(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        lifecycleScope.launchWhenResumed {
            // Runs before any early return, so the word box stops taking clicks even when the
            // result carries no problem info.
            binding.wordBox.isClickable = false
            val info = result?.problemInfoOrNull() ?: return@launchWhenResumed
            // Positions of the words that were answered wrong
            val wrongIndexes = wordResults(info)
                ?.mapIndexedNotNull { index, isCorrect -> if (!isCorrect) index else null }
                ?: return@launchWhenResumed
            val selectedWords = problemViewModel?.selectedWords?.value ?: return@launchWhenResumed
            // Keys are sentence slots, and indexOfKey gives a slot's rank among selected slots in
            // ascending order, which is what the result indexes refer to. With slots 0, 2, 5
            // selected and wrong index 1, slot 2 is marked.
            selectedWords.forEach { slot, _ ->
                if (wrongIndexes.contains(selectedWords.indexOfKey(slot))) {
                    (binding.sentence.getChildAt(slot) as? TextView)?.let { markWrongWord(it) }
                }
            }
        }

    override fun onWordSegmentClick(view: View) {
        lifecycleScope.launchWhenResumed {
            val textView = view as TextView
            val viewModel = problemViewModel ?: return@launchWhenResumed
            val selectedWords = viewModel.selectedWords?.value ?: return@launchWhenResumed
            val index = (textView.parent as ViewGroup).indexOfChild(view)
            if (index < 0) return@launchWhenResumed
            // Blank sentence positions hold no chosen word, so tapping them does nothing.
            if (textView.text.isNullOrBlank()) return@launchWhenResumed
            // Only selected slots react; tapping an unselected sentence word has no effect.
            if (selectedWords.containsKey(index)) {
                // deselectWord takes the rank of the slot among the selected keys, not the slot
                // itself, to match the order of the selected words.
                problemViewModel?.deselectWord(selectedWords.indexOfKey(index))
                resetWordView(textView)
                view.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                )
            }
        }
    }

    override fun onWordClick(view: View) {
        lifecycleScope.launchWhenResumed {
            if (problemViewModel == null) return@launchWhenResumed
            // The index is the word's position in the word box, unlike sentence taps, which use
            // the sentence slot.
            val index = binding.wordBox.indexOfChild(view)
            problemViewModel?.selectWord(index)
            if (toolTipViewModel.isShown(ToolTipType.G3) == true) {
                toolTipViewModel.hide(ToolTipType.G3)
            }
            // The turtle tooltip is hidden only while isTurtleToolTipEnabled is set; otherwise it
            // stays shown after a word pick.
            if (toolTipViewModel.isShown(ToolTipType.TURTLE) == true && isTurtleToolTipEnabled) {
                toolTipViewModel.hide(ToolTipType.TURTLE)
            }
            view.performHapticFeedback(
                HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            )
            activity?.playSound(R.raw.click_03)
        }
    }

    override fun updateViewWhenProblemWrong(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        emptyJob()
}
