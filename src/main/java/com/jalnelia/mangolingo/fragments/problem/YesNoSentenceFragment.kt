/*
 * Shows a yes/no question about a sentence for the "C1", "C2" and "C3" tags, reporting the
 * learner's answer to the ProblemViewModel shared with the activity. The Yes and No buttons act as
 * a two-way toggle: each tap records the choice, swaps the button styles only when the choice
 * changes, submits true or false and plays a click sound. Index updates are observed from
 * onCreateView and problem updates from onStart, and both continuations wait until the fragment is
 * resumed. highlightWord marks the target word inside the sentence with a HighlightSpan.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.main.core.common.callback.ProblemCallbacks
import app.main.core.common.text.HighlightSpan
import app.main.core.databinding.FragmentYesNoSentenceBinding
import app.main.core.ui.problem.ProblemResultHandler
import app.main.core.util.findWordRange
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.skipJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.receivers.SoundEffectReceiver
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class YesNoSentenceFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    override val tags: Array<String> = arrayOf("C1", "C2", "C3")

    lateinit var binding: FragmentYesNoSentenceBinding

    private val viewModel: ProblemViewModel by activityViewModels()

    /**
     * Starting at NONE means the first tap on either button always applies the selected style.
     */
    private var selectedChoice = Choice.NONE
    /**
     * The value 0 is transparent; it holds only until onCreateView reads the real colour, which
     * happens before any click can arrive.
     */
    private var unselectedBackgroundColor = 0
    private var unselectedTextColor = Color.WHITE
    private var selectedTextColor = Color.BLACK

    /**
     * A null pair is skipped without launching a coroutine.
     */
    private val indexObserver = Observer<Pair<Int, Int>?> {
        it ?: return@Observer
        lifecycleScope.launchWhenResumed { choiceIndexContinuation(it) }
    }

    private val problemObserver = Observer<ProblemResult> {
        lifecycleScope.launchWhenResumed { choiceResultContinuation(it) }
    }

    // Highlights the word inside the sentence
    fun highlightWord(sentence: String, word: String): SpannableString {
        val spannable = SpannableString(sentence)
        // An empty sentence skips the search and comes back as an empty, unstyled spannable.
        if (sentence.isNotEmpty()) {
            val range = findWordRange(sentence, word)
            // The span is applied only when both bounds are non-negative; otherwise the sentence
            // is returned without a highlight.
            if (range.first >= 0 && range.last >= 0) {
                spannable.setSpan(
                        HighlightSpan(unselectedTextColor, 0, unselectedTextColor, true),
                        range.first,
                        range.last,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannable
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentYesNoSentenceBinding.inflate(inflater)
        binding.container.clipToOutline = true

        binding.yesButton.setOnClickListener {
            // Styling changes only on a switch, so tapping Yes twice leaves the colours as they
            // are, while still submitting again below.
            if (selectedChoice != Choice.YES) {
                selectedChoice = Choice.YES

                binding.yesButton.setTextColor(selectedTextColor)
                binding.yesButton.setBackgroundColor(Color.WHITE)

                binding.noButton.setTextColor(unselectedTextColor)
                binding.noButton.setBackgroundColor(unselectedBackgroundColor)
            }
            // The answer is submitted on every tap, including repeated taps on the button that is
            // already selected.
            viewModel.submitAnswer(true)
            SoundEffectReceiver.playSound(context, R.raw.click_03)
        }
        binding.noButton.setOnClickListener {
            if (selectedChoice != Choice.NO) {
                selectedChoice = Choice.NO

                binding.noButton.setTextColor(selectedTextColor)
                binding.noButton.setBackgroundColor(Color.WHITE)

                binding.yesButton.setTextColor(unselectedTextColor)
                binding.yesButton.setBackgroundColor(unselectedBackgroundColor)
            }
            viewModel.submitAnswer(false)
            SoundEffectReceiver.playSound(context, R.raw.click_03)
        }
        // Lets the sentence shrink from 36 dip down to 12 dip in 1 dip steps, so that long
        // sentences fit the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.sentence, 12, 36, 1, TypedValue.COMPLEX_UNIT_DIP
        )
        viewModel.index.observe(viewLifecycleOwner, indexObserver)

        // This read comes after the listeners are set, but they use the value only when clicked,
        // and clicks cannot arrive before the view is returned.
        unselectedBackgroundColor = resources.getColor(R.color.white_alpha_0d, null)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registering here with viewLifecycleOwner is repeated on each start, but LiveData ignores
        // an observer already added with the same owner, so updates are not delivered twice.
        viewModel.problem.observe(viewLifecycleOwner, problemObserver)
    }

    override fun buildSkipJob(result: ProblemResult): Job = skipJob()

    override fun buildCorrectJob(result: ProblemResult): Job = correctJob()

    override fun buildWrongJob(result: ProblemResult): Job = wrongJob()

    /**
     * Records which button was last tapped; NONE holds only until the first tap.
     */
    enum class Choice {
        NONE,
        YES,
        NO
    }
}
