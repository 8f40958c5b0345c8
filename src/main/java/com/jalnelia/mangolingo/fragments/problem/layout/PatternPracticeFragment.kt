/*
 * A fragment that shows one pattern-practice problem: a sentence with a phrase drawn in an
 * outlined box, plus two choice views. onCreate picks up the lesson coordinator and the problem
 * view model. onCreateView then inflates the binding, observes that view model's wrong-answer and
 * current-problem data, wires both choice clicks and starts tooltip and continuation work once the
 * fragment is started. buildHighlightedSentence locates the choice in the sentence and boxes it,
 * or boxes a row of underscores in its place. Any chosen word goes through onWordChosen, which
 * answers, plays a click sound and may submit.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentPatternPracticeBinding
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import coroutine.emptyJob as createJob
import app.feedback.popup.ChoiceProvider
import app.injection.HiltPatternPracticeFragment
import app.injection.QuaroRioContinuation
import app.injection.PatternTooltipShow
import app.observers.LiveDataObserver
import app.observers.ObserverRouter
import app.lesson.speaking.PatternIntroViewModel
import app.popup.ProblemPopupListener
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.AnswerPatternPracticeJob
import app.problem2.ProblemViewModel
import span.OutlinedBoxSpan
import app.util.TextSizeUtils
import app.ui.click.ClickRouter
import app.ui.click.ViewClickDispatcher
import app.ui.effects.PlaySoundCoroutine
import util2.applyLeadingMarginToBuilder
import app.util.findPhraseRange
import app.util.getSixteenDpPx
import binding.AutoClearedValueFactory
import kotlinx.coroutines.launch

class PatternPracticeFragment : HiltPatternPracticeFragment(), ChoiceProvider,
    ProblemRepository {

    var binding: FragmentPatternPracticeBinding by AutoClearedValueFactory.create(this)

    /**
     * Nullable and reached only through safe calls, so observers, highlighting and answers quietly
     * do nothing if getProblemViewModel yields null.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null
    private lateinit var coordinator: PatternIntroViewModel
    private var listener: ProblemPopupListener? = null

    @Suppress("PrivatePropertyName")
    private val TAG_LIST = arrayOf("P1")

    private val patternInfoViewModel: PatternInfoViewModel by activityViewModels()

    val quaroRioViewModel: QuaroRioViewModel by viewModels()

    /**
     * Stays -1 until something assigns it or tintColor, which delegates to this same property;
     * non-pattern lessons use it as the box colour.
     */
    var defaultColor: Int = -1
    // The colour tone's text colour (PatternColorToneCoroutine) is the default colour of the texts.
    var tintColor by this::defaultColor
    val viewModel get() = problemViewModel
    private val firstObserver = ObserverRouter(this, 25)
    private val secondObserver = LiveDataObserver(this, 21)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement ProblemPopupListener leave listener null.
        if (context is ProblemPopupListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Both view models are fetched here, before onCreateView, because the observers there
        // depend on problemViewModel. A training game has no pattern intro, so there the
        // coordinator stays unset instead of restarting the app.
        (activity as? LessonActivity)?.lessonTracker?.let { coordinator = it }
        problemViewModel = getProblemViewModel(this) {}
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentPatternPracticeBinding.inflate(inflater)

        // Bound to viewLifecycleOwner, so both observers stop when the view is destroyed and are
        // registered again with each new view.
        problemViewModel?.wrongAnswerLiveData?.observe(viewLifecycleOwner, firstObserver)
        problemViewModel?.currentProblemLiveData?.observe(viewLifecycleOwner, secondObserver)

        // Clips the container's children to its outline.
        binding.container.clipToOutline = true

        binding.choice1.setOnClickListener(ViewClickDispatcher(this, 18))
        binding.choice2.setOnClickListener(ClickRouter(this, 15))

        TextSizeUtils.applyTextSize(binding.sentence, 36)

        // launchWhenStarted suspends until the lifecycle is at least STARTED; the tooltip and the
        // continuation run as separate coroutines, so one waiting does not hold the other back.
        lifecycleScope.launchWhenStarted {
            PatternTooltipShow(this@PatternPracticeFragment)
        }

        lifecycleScope.launchWhenStarted {
            QuaroRioContinuation(this@PatternPracticeFragment)
        }

        return binding.root
    }

    // Theme color of the pattern, or the first intro theme color when none is set.
    suspend fun getThemeColor(): Int {
        return patternInfoViewModel.getCurrentThemeColor()
            ?: resources.getColor(R.color.pattern_intro_theme_0_main, null)
    }

    /** The lesson's pattern view model once onCreate found it (the tooltip bar shows its pattern). */
    val introViewModel: PatternIntroViewModel? get() = if (::coordinator.isInitialized) coordinator else null

    suspend fun resolveThemeColor() = getThemeColor()

    /** The sentence with the problem word highlighted, as the done update redraws it. */
    fun highlightProblemWord(sentence: CharSequence, word: String, hole: Int, isStatic: Boolean, problemInfo: ProblemInfo) =
        buildHighlightedSentence(sentence, word, hole, isStatic, problemInfo)

    fun buildHighlightedSentence(
        sentence: CharSequence,
        choice: String,
        hole: Int,
        isStatic: Boolean,
        problemInfo: ProblemInfo,
    ): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(sentence)
        // An empty sentence is returned as is, without searching or reporting.
        if (sentence.isEmpty()) return spannableString

        // Pattern lessons always use the coaching text colour; other lessons use defaultColor,
        // which may still be -1.
        val color = if (problemViewModel?.isPatternLesson == true)
            resources.getColor(R.color.coaching_text, null)
        else defaultColor

        // For hole above 1, hole - 1 is passed first, and a result whose last is negative falls
        // back to 0; for example, hole 3 tries 2 and then 0. A hole of 0 or 1 goes straight to 0.
        val phraseRange = if (hole > 1) {
            findPhraseRange(sentence.toString(), choice, hole - 1).takeIf { it.last >= 0 }
                ?: findPhraseRange(sentence.toString(), choice, 0)
        } else {
            findPhraseRange(sentence.toString(), choice, 0)
        }

        // When no range was found, the problem is written as JSON to a Crashlytics key with an
        // exception recorded. runCatching keeps a reporting failure from escaping, and the
        // sentence comes back without a box.
        if (phraseRange.first < 0) {
            runCatching {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("problem_info", gson.toJson(problemInfo))
                    recordException(IndexOutOfBoundsException())
                }
            }
            return spannableString
        }

        var textColor = color

        // The box spans the choice's length from the match start; a match at 4 for a four-letter
        // choice gives 4 to 8.
        var phraseEndIndex = phraseRange.first + choice.length

        // In static mode the matched text becomes five underscores, so the end is recomputed as
        // start + 5 and the box's first colour argument becomes 0 instead of color.
        if (isStatic) {
            val staticText = "_".repeat(5)
            spannableString.replace(phraseRange.first, phraseRange.last, staticText)
            // 치환 후 스팬 범위 재계산
            phraseEndIndex = phraseRange.first + staticText.length
            textColor = 0
        }

        if (phraseEndIndex >= 0) {
            applyLeadingMarginToBuilder(
                spannableString,
                resources.getSixteenDpPx(),
            )
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase outside
            // the box.
            spannableString.setSpan(
                OutlinedBoxSpan(
                    textColor,
                    0,
                    color,
                    cornerRadius = 6f,
                    hasPadding = true,
                    verticalOffset = 0f
                ),
                phraseRange.first,
                phraseEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Neither fetch override reads its result argument; both just return the job from createJob.
     */
    override fun fetchProblems(currentProblemFlow: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job =
        createJob()

    override fun fetchProblemStatuses(newProblemStatusesFlow: kotlin.Result<Pair<ProblemInfo, ProblemInfoStatus>>): kotlinx.coroutines.Job =
        createJob()

    override fun getChoices(): Array<String> {
        return TAG_LIST
    }

    /** The first choice's text (the shown phrase) or the second's typed answer, as the click cases hand them in. */
    fun onTextSelected(text: String) = onWordChosen(text)
    fun submitAnswer(answer: String) = onWordChosen(answer)

    /**
     * The answer job runs in the view model's scope rather than the fragment's, and the sound runs
     * in the activity's scope.
     */
    fun onWordChosen(tag: String) {
        problemViewModel?.apply {
            viewModelScope.launch {
                AnswerPatternPracticeJob(this@apply, tag)
            }
        }

        // With no attached activity, no sound is played.
        activity?.let {
            it.lifecycleScope.launch {
                PlaySoundCoroutine(it, R.raw.click_03)
            }
        }

        // Only lesson types submit right away; for others the answer job alone is launched.
        if (problemViewModel?.lessonType?.isLessonType() == true) {
            problemViewModel?.submit()
        }
    }
}
