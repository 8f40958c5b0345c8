/*
 * Shows one problem's sentence on a page chosen by the problem_index argument, and blanks the
 * target phrase unless the problem type is DraleDorType.A. onCreateView reads the arguments,
 * passes them to the child fragments tagged multiple_choice and background, and observes
 * currentProblem on the activity-scoped DraleDorViewModel. Each emission goes to
 * updateViewWhenProblemStarted. It reads the sentence, phrase and occurrence number, asks
 * findWordRange where the phrase sits, and replaces it with five underscores framed by an
 * OutlinedBoxSpan in the progress colour.
 */
package app.draledor

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import span.OutlinedBoxSpan
import app.topic.problem.DraleDorViewModel
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import com.jalnelia.mangolingo.data.wordPattern
import com.jalnelia.mangolingo.databinding.FragmentDraleDorTypeBinding
import com.jalnelia.mangolingo.fragments.topic.problem.card.DraleDorType
import kotlinx.coroutines.launch
import topicnav.OutroBaseFragment

class DraleDorTypeFragment : OutroBaseFragment() {

    private var binding: FragmentDraleDorTypeBinding by AutoClearedValueFactory.autoCleared(this)
    private val viewModel by activityViewModels<DraleDorViewModel>()
    /**
     * Stays -1 when the fragment has no arguments bundle. With a bundle, a missing or non-Int
     * problem_index gives 0.
     */
    var problemIndex: Int = -1
    private var problemType: String = ""

    private val problemObserver = Observer<Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?> {
        updateViewWhenProblemStarted(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            problemIndex = it["problem_index"] as? Int ?: 0
            problemType = it["problem_type"] as? String ?: ""
        }
        binding = FragmentDraleDorTypeBinding.inflate(inflater)
        binding.container.clipToOutline = true
        // findFragmentByTag returns null for a child not yet in childFragmentManager, and that
        // child then gets no arguments here.
        childFragmentManager.findFragmentByTag("multiple_choice")?.arguments = bundleOf("problem_type" to problemType, "problem_index" to problemIndex)
        childFragmentManager.findFragmentByTag("background")?.arguments = bundleOf("problem_type" to problemType)
        binding.sentence.movementMethod = ScrollingMovementMethod.getInstance()
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, and each new
        // view registers again.
        viewModel.currentProblem.observe(viewLifecycleOwner, problemObserver)
        return binding.root
    }

    fun updateViewWhenProblemStarted(result: Result<Pair<TopicItemInfo, TopicItemInfoStatus>>?) {
        lifecycleScope.launch {
            // If the problem, progress, sentence, word or index is missing, or the problem is
            // another page's, the text is left unchanged.
            val problem = result?.getOrNull()?.takeIf { it.second.problemIndex == problemIndex }?.first?.problem ?: return@launch
            val (colorId) = viewModel.progress.value ?: return@launch
            val sentence = problem.problemSentence() ?: return@launch
            val word = problem.problemWord() ?: return@launch
            val wordIndex = problem.problemWordIndex() ?: return@launch
            binding.sentence.setTextColor(colorId)
            // wordIndex counts occurrences from 1, so 0 means no blank and the whole sentence is
            // shown.
            if (problemType == DraleDorType.A.type || wordIndex == 0) {
                binding.sentence.text = sentence
                return@launch
            }
            val range = findWordRange(sentence, word, wordIndex)
            if (range.first < 0 || range.last < 0) {
                binding.sentence.text = sentence
                return@launch
            }
            // Blank out the target word and underline the gap in the text color
            val replaced = SpannableStringBuilder(sentence).apply {
                replace(range.first, range.last, "_".repeat(5))
                val span = OutlinedBoxSpan(
                    strokeColor = colorId,
                    cornerRadius = 0f,
                    verticalOffset = 0f
                )
                // The span covers exactly the five inserted underscores, and EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge out of it.
                setSpan(span, range.first, range.first + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.sentence.text = replaced
        }
    }

    // Finds the wordIndex-th occurrence of the (possibly multi-word) phrase; -1..-1 if absent
    private fun findWordRange(sentence: String, word: String, wordIndex: Int): IntRange {
        if (sentence.isEmpty() || word.isEmpty()) return IntRange(-1, -1)
        val matcher = wordPattern.matcher(sentence)
        val targetWords = word.split(" ")
        var found = IntRange(-1, -1)
        var startIndex = 0
        var matchCount = 0
        var targetIndex = 0

        while (matcher.find()) {
            if (matcher.group().equals(targetWords[targetIndex], ignoreCase = true)) {
                if (targetIndex == 0) startIndex = matcher.start()

                targetIndex++
                if (targetIndex == targetWords.size) {
                    targetIndex = 0
                    // A full phrase match counts once, and the search goes on until matchCount
                    // reaches wordIndex. A wordIndex below 1 never matches and leaves -1..-1.
                    matchCount++
                    if (matchCount == wordIndex) {
                        found = IntRange(startIndex, matcher.end())
                        break
                    }
                }
            } else {
                // A non-matching token drops any partial phrase match; if it equals the first
                // word, a new partial match starts at it.
                targetIndex = 0
                // For "red car" in "red red car", the second red fails against car and restarts
                // the match there, and car then completes it with start 4.
                if (matcher.group().equals(targetWords[0], ignoreCase = true)) {
                    startIndex = matcher.start()
                    targetIndex = 1
                }
            }
        }
        return found
    }
}
