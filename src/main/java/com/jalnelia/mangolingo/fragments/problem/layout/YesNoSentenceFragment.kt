/*
 * Shows a sentence with one word outlined and a yes/no pair of buttons that submit the learner's
 * answer to the shared problem view model. onCreateView inflates the binding, wires yes to
 * onYesClick and no to a click dispatcher, attaches answer and problem observers, and reads the
 * overlay colour used as the unselected button background. onYesClick restyles the two buttons,
 * submits yes, and may play answer audio and a click sound.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentYesNoSentenceBinding
import app.feedback.popup.ChoiceProvider
import app.listener.ClickDispatcher2 as ViewClickListener
import coroutine.emptyJob
import binding.autoCleared
import kotlinx.coroutines.Job
import app.observers.ObserverDispatcher2 as StateObserver
import app.injection.HiltYesNoSentenceFragment
import app.injection.ViewModelCaseObserver as ProblemDataObserver
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import span.OutlinedBoxSpan
import util.applyLeadingMargin
import util.defaultLeadingMargin
import app.util.findPhraseRange
import app.problem2.ProblemViewModel
import app.problem2.answerLiveData
import app.problem2.answerYesNo
import app.problem2.playAnswerAudio
import app.problem2.residentProblemLiveData
import app.ui.effects.playSound
import app.util.TextSizeUtils

class YesNoSentenceFragment :
    HiltYesNoSentenceFragment(),
    ChoiceProvider,
    ProblemRepository {

    @JvmField var problemViewModel: ProblemViewModel? = null
    /**
     * Both properties share one backing field, so setting viewModel also sets problemViewModel.
     */
    var viewModel: ProblemViewModel?
        get() = problemViewModel
        set(value) { problemViewModel = value }
    var overlayColor: Int = 0

    /**
     * The problem types this fragment answers.
     */
    private val choices: Array<String> = arrayOf("C1", "C2", "C3")

    override fun getChoices() = choices
    var binding: FragmentYesNoSentenceBinding by autoCleared()

    /** The answer chosen: 2 yes, 3 no; the chosen button is white with the selected text colour. */
    @JvmField var selectedAnswer = -1
    @JvmField var selectedTextColor = 0
    @JvmField var defaultTextColor = 0
    @JvmField var defaultBackgroundColor = 0

    /** The yes button (the no button's handler is the click dispatcher's): submits yes. */
    fun onYesClick() {
        val model = viewModel ?: return
        // Restyling happens only when yes was not already chosen, but the answer is submitted on
        // every click.
        if (selectedAnswer != 2) {
            selectedAnswer = 2
            binding.yesButton.setTextColor(selectedTextColor)
            binding.yesButton.setBackgroundColor(Color.WHITE)
            binding.noButton.setTextColor(defaultTextColor)
            binding.noButton.setBackgroundColor(defaultBackgroundColor)
        }
        // answerYesNo runs in the view model's scope, so its lifetime follows the view model
        // rather than this view.
        model.viewModelScope.launch { model.answerYesNo(true) }
        // Answer audio plays only for lesson types that support the language.
        if (model.lessonType.isSupportLanguage()) model.playAnswerAudio()
        // The click sound is skipped when the fragment has no activity, and it runs in the
        // activity's scope.
        activity?.let { activity -> activity.lifecycleScope.launch { playSound(activity, R.raw.click_03) } }
    }

    companion object {
        /** The sentence with its word boxed (see highlightText). */
        fun formatSentence(fragment: YesNoSentenceFragment, sentence: String, highlight: String) = fragment.highlightText(sentence, highlight)
    }

    var currentState: Int = 1
    var selectedChoice: Int = -1
    var answerIndex = -1

    val answerStateObserver = StateObserver(this, 28)
    val problemObserver = ProblemDataObserver(this, 7)

    fun highlightText(sentence: String, highlight: String): SpannableString {
        val spannable = SpannableString(sentence)

        // An empty sentence, or a highlight that findPhraseRange does not locate (negative
        // bounds), returns the plain text without a margin or a box.
        if (sentence.isNotEmpty()) {
            val range = findPhraseRange(sentence, highlight, 0)
            val startIndex = range.first
            val endIndex = range.last
            if (startIndex >= 0 && endIndex >= 0) {
                // The leading margin is added only when a box is drawn; the span covers startIndex
                // up to endIndex as the range returns them.
                spannable.applyLeadingMargin(defaultLeadingMargin(resources))
                spannable.setSpan(
                    OutlinedBoxSpan(selectedChoice, 0, selectedChoice),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentYesNoSentenceBinding.inflate(inflater)

        // 아웃라인 적용
        binding.container.clipToOutline = true
        binding.yes.setOnClickListener { onYesClick() }
        binding.no.setOnClickListener(ViewClickListener(this, 15))
        TextSizeUtils.applyTextSize(binding.sentence, 36)

        viewModel = getProblemViewModel {
            answerLiveData.observe(viewLifecycleOwner, answerStateObserver)
            residentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
        }
        // This is read after the view model is attached; the no button is reset to this background
        // when yes is chosen.
        overlayColor = resources.getColor(R.color.white_alpha_0d, null)
        defaultBackgroundColor = overlayColor

        return binding.root
    }

    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        // No fetching here either; both hooks return the empty job.
        return emptyJob()
    }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }
}
