/*
 * Shows a pattern practice problem from the activity-scoped ProblemViewModel in an auto-sizing
 * text view. Taps on the left and right buttons record a Direction. Changes to the current index
 * make the view model run findIndex, and results go to handleResult. Both are deferred until the
 * fragment is started. buildHighlight marks one occurrence of the answer inside the problem text,
 * either highlighting it or replacing it with a five-underscore blank. If the answer cannot be
 * found, it sends the problem data to Crashlytics.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.text.SpannableStringBuilder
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

import app.base.core.common.problem.ProblemCallbacks
import app.base.core.common.text.HighlightSpan
import app.base.core.databinding.FragmentPatternPracticeBinding
import app.base.core.ui.problem.ProblemResultHandler
import app.base.core.util.findNthOccurrence
import app.problem2.ProblemViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.jsonParser
import com.jalnelia.mangolingo.repositories.ProblemResult

class PatternPracticeFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentPatternPracticeBinding
    private var highlightColor: Int = 0
    private val sectionCodes: Array<String> = arrayOf("P1")
    private val viewModel: ProblemViewModel by activityViewModels()
    private var textColor: Int = -1
    private var subTextColor: Int = -1
    /**
     * Stays NONE until a button is tapped, then keeps the last side chosen.
     */
    private var direction: Direction = Direction.NONE

    override fun getSectionCodes(): Array<String> {
        return sectionCodes
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPatternPracticeBinding.inflate(inflater)
        // Clips child views to the container's outline.
        binding.container.clipToOutline = true
        binding.btnRight.setOnClickListener { direction = Direction.RIGHT }
        binding.btnLeft.setOnClickListener { direction = Direction.LEFT }
        // Text scales between 12 and 36 dp in 1 dp steps to fit the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.patternView, 12, 36, 1, TypedValue.COMPLEX_UNIT_DIP
        )
        viewModel.currentIndex.observe(viewLifecycleOwner, indexObserver)
        highlightColor = resources.getColor(R.color.white_alpha_0d, null)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered on every onStart. LiveData ignores a second registration of the same observer
        // with the same owner.
        viewModel.resultData.observe(viewLifecycleOwner, resultObserver)
    }

    /**
     * A null index pair is skipped.
     */
    private val indexObserver: Observer<Pair<Int, Int>> = Observer {
        it?.let {
            lifecycleScope.launchWhenStarted {
                viewModel.findIndex()
            }
        }
    }

    private val resultObserver: Observer<ProblemResult> = Observer {
        lifecycleScope.launchWhenStarted { handleResult(it) }
    }

    /**
     * index counts occurrences from 1. Both 0 and 1 select the first match, and 3 asks
     * findNthOccurrence for position 2. The text is unchanged when it is empty or the answer is
     * absent.
     */
    private fun buildHighlight(
        text: CharSequence,
        answer: String,
        index: Int,
        keepUnanswered: Boolean,
        info: ProblemInfo
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        if (text.isNotEmpty()) {
            // Fall back to the first occurrence when the requested one is not found
            val range = if (index > 1) {
                val found = findNthOccurrence(text.toString(), answer, index - 1)
                // A negative last value means the requested occurrence does not exist, so the
                // first occurrence is used instead.
                if (found.last < 0) findNthOccurrence(text.toString(), answer, 0) else found
            } else {
                findNthOccurrence(text.toString(), answer, 0)
            }
            val start = range.first
            // A negative start means even the first occurrence is missing. runCatching keeps a
            // reporting failure from breaking the highlight.
            if (start < 0) {
                // The answer is missing from the text: report it together with the problem data
                runCatching {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("problem_info", jsonParser.toJson(info))
                    crashlytics.recordException(IndexOutOfBoundsException())
                }
            } else {
                // With keepUnanswered, the text from start up to range.last is replaced by five
                // underscores, and the span covers exactly those five characters with color 0. For
                // example, an answer starting at 4 gives a span of 4 to 9. Otherwise the span
                // covers the answer's own length and uses textColor.
                val (end, color) = if (keepUnanswered) {
                    builder.replace(start, range.last, "_".repeat(5))
                    start + 5 to 0
                } else {
                    answer.length + start to textColor
                }
                // Guards against a negative end before setSpan.
                if (end >= 0) {
                    builder.setSpan(
                        HighlightSpan(color, 0, textColor, true, 6f, true),
                        start,
                        end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return builder
    }

    /**
     * NONE means no button has been tapped yet.
     */
    enum class Direction {
        NONE, LEFT, RIGHT
    }
}
