package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.feedback.popup.ChoiceProvider
import app.injection.HiltScrambleMultiFragmentBase
import app.injection.ProblemViewHelper
import app.injection.ProblemWordViews
import app.injection.VideoScrambleEventObserver
import app.injection.VideoScrambleObserver
import app.injection.VideoScrambleStateObserver
import app.injection.ViewModelCaseObserver
import app.observers.ObserverDispatcher2
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.resource.ResourceProvider
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentVideoScrambleMultipleTrialsBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Video scramble with several trials (F types): the words of the clip's sentence are put in order,
 * a wrong order costs a trial. Injected by the graph (TrialsLoadedCallback).
 */
class VideoScrambleMultipleTrialsFragment : HiltScrambleMultiFragmentBase(), ChoiceProvider, ProblemWordViews {
    private val keyLabels = arrayOf("F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8")

    @Inject
    lateinit var lessonAudioController: ResourceProvider

    @JvmField var problemViewModel: ProblemViewModel? = null
    val viewModel: ProblemViewModel? get() = problemViewModel

    var binding: FragmentVideoScrambleMultipleTrialsBinding by autoCleared()

    val toolTipViewModel: ToolTipViewModel by activityViewModels()
    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()

    override var textColor = -1
    override var selectedTextColor = -1
    override var defaultTextColor = -1
    override var accentColor = -1
    lateinit var colorButtonAnswer: ColorStateList
    lateinit var colorButtonSurplus: ColorStateList
    lateinit var colorButtonBlank: ColorStateList
    override val backgroundTint: ColorStateList get() = colorButtonBlank
    override val normalTint: ColorStateList get() = colorButtonSurplus
    override val altTint: ColorStateList get() = colorButtonAnswer

    // The colours VideoScrambleColorUpdater sets, under the names of the word views' colours above;
    // pendingIndex is the word box's background.
    var sentenceSlotIndex by this::textColor
    var wordSlotIndex by this::selectedTextColor
    var lastWordIndex by this::defaultTextColor
    var trialIndex by this::accentColor
    var pendingIndex = 0
    val turtleTipAllowed: Int get() = pendingIndex

    /** Set once the colours are in; the words are laid out after it. */
    var viewReady = false

    /** Whether the turtle (slow replay) tip may show again: the clip paused or ended. */
    var turtleTipEnabled = false

    fun setTurtleTipAllowed(allowed: Boolean) {
        turtleTipEnabled = allowed
    }

    // Reports the player anchor's window bounds once, after its first sized layout.
    val anchorLayoutListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (v == null || right == 0) return
                v.removeOnLayoutChangeListener(this)
                val location = IntArray(2)
                v.getLocationInWindow(location)
                lessonPlayerViewModel.viewRect.postValue(
                    Rect(location[0], location[1], location[0] + (right - left), location[1] + (bottom - top)),
                )
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoScrambleMultipleTrialsBinding.inflate(inflater, container, false)
        // These observers use the view lifecycle, so they are dropped with the view and added again
        // on each onCreateView.
        problemViewModel =
            getProblemViewModel {
                currentProblemLiveData.observe(viewLifecycleOwner, VideoScrambleStateObserver(this@VideoScrambleMultipleTrialsFragment, 0))
                colorTone.observe(viewLifecycleOwner, VideoScrambleObserver(this@VideoScrambleMultipleTrialsFragment, 0))
                scramblePickLiveData.observe(viewLifecycleOwner, VideoScrambleEventObserver(this@VideoScrambleMultipleTrialsFragment, 0))
                scrambleRemoveLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this@VideoScrambleMultipleTrialsFragment, 24))
                scrambleAnswerLiveData.observe(viewLifecycleOwner, ViewModelCaseObserver(this@VideoScrambleMultipleTrialsFragment, 2))
                // As on the question and single-trial screens: a completed problem hides the player
                // (turtle tip), a false result submits it.
                completedLiveData.observe(viewLifecycleOwner, VideoScrambleStateObserver(this@VideoScrambleMultipleTrialsFragment, 1))
                resultLiveData.observe(viewLifecycleOwner, VideoScrambleEventObserver(this@VideoScrambleMultipleTrialsFragment, 1))
                // A used hint (the header's hint button) puts the next word in, as on the word scrambles.
                hintRequested.observe(viewLifecycleOwner) { if (it == false) showScrambleHint() }
            }
        lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, VideoScrambleObserver(this, 1))
        return binding.root
    }

    override fun getChoices(): Array<String> = keyLabels

    /** Polls every 100 ms until the colours are set (VideoScrambleColorUpdater). */
    suspend fun awaitViewReady() {
        while (!viewReady) delay(100L)
    }

    override fun applyTextSize(textView: TextView, width: Float): TextView =
        textView.apply { setTextSize(TypedValue.COMPLEX_UNIT_DIP, width) }

    override fun bindWordText(textView: TextView, text: String?): TextView = bindEnabledWord(textView, text)

    /** A tap on a word of the word box: it goes to the first free slot of the sentence. */
    override fun onWordClick(view: View) {
        problemViewModel?.addScrambleWord(binding.wordBox.indexOfChild(view))
    }

    /** A tap on a placed word of the sentence: it goes back to the word box. */
    override fun onWordSegmentClick(view: View) {
        problemViewModel?.removeScrambleAnswer(binding.sentence.indexOfChild(view))
    }

    fun dimView(view: TextView) = ProblemViewHelper.dimView(view)

    fun bindBlankableText(textView: TextView, text: String?, showAnswer: Boolean) =
        ProblemViewHelper.bindBlankableText(this, textView, text, showAnswer)

    fun getBlankText() = ProblemViewHelper.getBlankText()

    fun playScrambleHintAnimation(view: View) = ProblemViewHelper.playScrambleHintAnimation(view)

    /** A word of the sentence: its text, or the blank while it is hidden; animate plays the hint. */
    override fun setWordText(view: TextView, text: String, isAnswer: Boolean, animate: Boolean) {
        view.text = if (isAnswer) getBlankText() else text
        if (animate) playScrambleHintAnimation(view)
    }

    /** A slot whose word was taken back: blank again in the given colour, open for a word (add). */
    fun setWordText(textView: TextView, color: Int, add: Boolean, addSpace: Boolean) {
        textView.text = if (addSpace) getBlankText() + " " else getBlankText()
        textView.setTextColor(color)
        textView.isEnabled = add
    }
}
