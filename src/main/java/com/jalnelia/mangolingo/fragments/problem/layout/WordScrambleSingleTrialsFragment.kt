/*
 * Runs one word-scramble problem: words in the word box are tapped to fill the sentence's slots,
 * and tapping a filled slot sends its word back. onCreateView binds the layout, gets the problem
 * view model and hooks observer objects to its live data, all tied to the view lifecycle. Taps are
 * handled in lifecycleScope once the fragment is started: indices go to the view model, tooltips
 * are dismissed, and haptic and sound feedback follow. Building and colouring word views is left
 * to the ProblemWordViews defaults, which this class feeds with its colour fields.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentWordScrambleSingleTrialsBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.ui.effects.playSound
import app.feedback.popup.ChoiceProvider
import app.injection.HiltWordScrambleSingleTrialsFragment
import app.injection.ProblemWordViews
import app.injection.WordScrambleAnswerObserver
import app.injection.WordScrambleListObserver
import app.injection.WordScrambleSingleObserver
import app.injection.WordScrambleSingleTrialsObserver
import app.injection.WordScrambleTrialsDataObserver
import jobs.EmptyDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.d
import app.problem2.h
import android.util.TypedValue
import androidx.fragment.app.Fragment
import app.resource.ResourceProvider
import tooltip.ToolTipType

class WordScrambleSingleTrialsFragment : HiltWordScrambleSingleTrialsFragment(), ChoiceProvider, ProblemRepository, ProblemWordViews {
    /**
     * Assigned in onCreateView before any observer is hooked up, so observers and tap handlers can
     * read it.
     */
    var binding by autoCleared<FragmentWordScrambleSingleTrialsBinding>()

    var soundPlayer: ResourceProvider? = null

    /**
     * normalTint, backgroundTint and altTint below read these three, so reading a tint before its
     * list is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var colorButtonAnswer: ColorStateList

    lateinit var colorButtonSurplus: ColorStateList

    lateinit var colorButtonBlank: ColorStateList

    var problemViewModel: ProblemViewModel? get() = viewModel; set(value) { viewModel = value }
    @JvmField var viewModel: ProblemViewModel? = null
    var isRetrying: Boolean = false
    /**
     * When false, onWordClick leaves the TURTLE tooltip open even if it is shown.
     */
    var turtleEnabled: Boolean = false

    /**
     * getChoices hands out this same array on every call.
     */
    private val choices = arrayOf("G3")
    override fun getChoices(): Array<String> = choices

    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    /**
     * These colours are -1 until set.
     */
    override var accentColor: Int = -1

    override var textColor: Int = -1

    override var selectedTextColor: Int = -1

    override var defaultTextColor: Int = -1

    private val toolTipViewModel: ToolTipViewModel by activityViewModels()

    /**
     * Each observer class is used twice here, once built with 0 and once with 1; the number is
     * what tells the two instances apart.
     */
    private val onProblemStateChanged = WordScrambleTrialsDataObserver(this, 0)
    private val onProblemInfoChanged = WordScrambleSingleTrialsObserver(this, 0)
    private val onSentenceChanged = WordScrambleSingleObserver(this, 0)
    private val onAnswerChanged = WordScrambleListObserver(this, 0)
    private val onWordBoxChanged = WordScrambleAnswerObserver(this, 0)
    private val onRetryChanged = WordScrambleTrialsDataObserver(this, 1)
    private val onSubmitChanged = WordScrambleSingleTrialsObserver(this, 1)
    private val onTranslationChanged = WordScrambleSingleObserver(this, 1)
    private val onCompletionChanged = WordScrambleListObserver(this, 1)

    override val normalTint: ColorStateList get() = colorButtonBlank
    override val backgroundTint: ColorStateList get() = colorButtonSurplus
    override val altTint: ColorStateList get() = colorButtonAnswer

    /** Word sizes are in DIP, so they ignore the user's font scale (as in the flexible layout). */
    override fun applyTextSize(textView: TextView, width: Float): TextView =
        textView.apply { setTextSize(TypedValue.COMPLEX_UNIT_DIP, width) }

    /**
     * The bindEnabledWord default does the work.
     */
    override fun bindWordText(textView: TextView, text: String?): TextView = bindEnabledWord(textView, text)

    /** A slot whose word went back to the word box: a blank slot again, as the first draw and a retry draw it. */
    private fun TextView.bindWordText() = bindWordStateAlpha(this, maskText, true)

    /** A slot of the sentence: an answer slot is a holder for a picked word. */
    fun createWordView(parent: ViewGroup, text: String, isAnswer: Boolean): TextView =
        createWordHolderView(this, parent, text, isAnswer)

    // The colours WordScrambleColorApplier sets, under the names of the word views' colours above.
    var blankStartIndex by this::selectedTextColor
    /**
     * Delegating to a property reference forwards both reads and writes. Setting answerStartIndex
     * to 5 makes defaultTextColor 5 as well, so each pair can never disagree.
     */
    var answerStartIndex by this::defaultTextColor
    var surplusStartIndex by this::textColor
    var wordBoxIndex by this::accentColor

    fun clearChildren(parent: ViewGroup, count: Int) = ProblemWordViews.WordViewDefaults.clearChildren(this, parent, count)

    /**
     * This overload fixes the word size at 18, which applyTextSize treats as DIP.
     */
    fun createWordView(host: Fragment, parent: ViewGroup, word: String): TextView = createWordView(host, parent, word, 18f)

    fun createSentenceWordView(word: String, keepPadding: Boolean): TextView = createWordHolderView(this, binding.sentence, word, keepPadding)

    /**
     * Passes no text, so bindEnabledWord receives null.
     */
    fun resetWordView(view: TextView) = bindWordText(view)

    fun bindWordStateDefault(view: TextView, text: String, animate: Boolean) = setWordText(view, text, false, animate)

    /**
     * A null text is drawn as an empty string. hasPrefix arrives at setWordText as its animate
     * argument.
     */
    fun renderSentenceWord(view: TextView, text: String?, isAnswer: Boolean, hasPrefix: Boolean) =
        setWordText(view, text ?: "", isAnswer, hasPrefix)

    /** The retry button: the same problem again. */
    fun resetProblem() = problemViewModel?.restart()

    /** The check button: the graded answer is closed and the next problem comes. */
    fun checkTrueOrFalse() = problemViewModel?.submit()

    /** After the answer is played: the sentence can be edited again (as ScrambleFixedLayoutFragment's). */
    fun updateMainButton() = resetSentenceWords()

    // 문장 영역에 단어 뷰를 추가
    fun addSentenceWord(text: String, isAnswer: Boolean): TextView {
        return createWordView(binding.sentence, text, isAnswer)
    }

    // 액션 버튼을 숨기고 문장의 단어들을 다시 활성화
    fun resetSentenceWords() {
        // Hiding the action buttons and enabling every sentence child lets taps on the slots work
        // again.
        binding.problemActionButtonContainer.visibility = View.GONE
        for (child in binding.sentence.children) {
            child.isEnabled = true
        }
    }

    /**
     * Both fetch overrides ignore their result and return EmptyDisposable.disposed(), so problem
     * data reaches this fragment only through the live data observed in onCreateView.
     */
    override fun fetchProblems(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.disposed()
    }

    override fun fetchProblemStatuses(result: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return EmptyDisposable.disposed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With no parent given, the root's layout attributes are not applied at inflation; the
        // container that adds the view supplies its layout params.
        val rootView = inflater.inflate(R.layout.fragment_word_scramble_single_trials, null, false)

        FragmentWordScrambleSingleTrialsBinding.bind(rootView).let {
            binding = it
            // Children are clipped to the container's outline, so they cannot draw past its
            // background shape.
            binding.container.clipToOutline = true
        }

        // The observers use viewLifecycleOwner, so they are dropped when the view is destroyed. A
        // recreated view registers fresh ones instead of stacking duplicates.
        problemViewModel = getProblemViewModel(this, false) {
            problemStateLiveData.observe(viewLifecycleOwner, onProblemStateChanged)
            hintChanceLiveData.observe(viewLifecycleOwner, onProblemInfoChanged)
            sentenceLiveData.observe(viewLifecycleOwner, onSentenceChanged)
            currentProblemLiveData.observe(viewLifecycleOwner, onAnswerChanged)
            wordBoxLiveData.observe(viewLifecycleOwner, onWordBoxChanged)
            retryLiveData.observe(viewLifecycleOwner, onRetryChanged)
            submitLiveData.observe(viewLifecycleOwner, onSubmitChanged)
            translationLiveData.observe(viewLifecycleOwner, onTranslationChanged)
            completionLiveData.observe(viewLifecycleOwner, onCompletionChanged)
        }

        // The root starts INVISIBLE. The player state gets a new observer instance here, separate
        // from onSubmitChanged, although both are built with the same arguments.
        binding.root.visibility = View.INVISIBLE
        lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, WordScrambleSingleTrialsObserver(this, 1))

        return binding.root
    }

    // 지원 언어 레슨이면 언어 전용 표시로 단어를 설정
    override fun setWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) {
        // A null view model or lesson type fails the == true test and falls to the plain default.
        // super<ProblemWordViews> selects the interface's implementation among the class's
        // supertypes.
        if (problemViewModel?.lessonType?.isSupportLanguage() == true) {
            super<ProblemWordViews>.setLanguageWordText(view, text, isAnswer, animate)
        } else {
            super<ProblemWordViews>.setWordText(view, text, isAnswer, animate)
        }
    }

    override fun onWordClick(view: View) {
        // launchWhenStarted holds the block until the fragment is at least STARTED. return@j
        // leaves only this lambda.
        lifecycleScope.launchWhenStarted j@{
            val problem = problemViewModel ?: return@j
            // indexOfChild gives -1 for a view outside wordBox, and that value is passed on
            // unchanged.
            val index = binding.wordBox.indexOfChild(view)

            problem.addScrambleWord(index)

            val fragment = this@WordScrambleSingleTrialsFragment

            // 단어를 추가하면 Turtle, G3 두 도움말을 종료
            if (fragment.toolTipViewModel.isShown(ToolTipType.G3) == true)
                // isShown can return null, hence the == true checks. TURTLE is closed only while
                // turtleEnabled is set.
                fragment.toolTipViewModel.dismiss(ToolTipType.G3)

            if (fragment.toolTipViewModel.isShown(ToolTipType.TURTLE) == true && fragment.turtleEnabled)
                fragment.toolTipViewModel.dismiss(ToolTipType.TURTLE)

            // feedback
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            // The sound runs in the activity's scope, so the fragment being destroyed does not
            // cancel it.
            fragment.activity?.let { activity ->
                activity.lifecycleScope.launch { playSound(activity, R.raw.click_03) }
            }
        }
    }

    // 특정 단어를 선택하면 wordBox로 리턴
    override fun onWordSegmentClick(view: View) {
        lifecycleScope.launchWhenStarted j@{
            // Any view other than a TextView throws ClassCastException here.
            val word = view as TextView
            val problem = problemViewModel ?: return@j
            val wordBoxes = problem.wordStateLiveData?.value ?: return@j
            val holder = word.parent as ViewGroup
            val index = holder.indexOfChild(word)
            // An index of -1 or a blank text means the slot holds no word, so the tap is ignored.
            if (index < 0 || word.text.isNullOrBlank()) return@j

            // The answer is removed only when d accepts the slot index, and the removal uses the
            // index that h gives for it. The slot is then redrawn blank through the private
            // extension, since the two-argument bindWordText cannot take zero arguments.
            if (wordBoxes.d(index)) {
                val wordIndex = wordBoxes.h(index)
                problemViewModel?.removeScrambleAnswer(wordIndex)
                word.bindWordText()
                word.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            }
        }
    }
}
