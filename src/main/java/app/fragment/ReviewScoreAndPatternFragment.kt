/*
 * Shows how many reviewed problems were answered right, wrong or skipped, and attaches a click
 * handler to each count. The problem list comes from the fragment arguments and is split once
 * inside a lifecycle coroutine. Each sublist is then handed to its listener together with this
 * fragment and a number.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.databinding.FragmentReviewScoreAndPatternBinding
import binding.autoCleared
import app.lesson.coroutines.MultiClickListener
import app.lesson.patternintro.ClickActionDispatcher
import app.observers.DispatchClickListener
import kotlinx.coroutines.launch

class ReviewScoreAndPatternFragment : HiltFragmentBase() {

    var binding: FragmentReviewScoreAndPatternBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_review_score_and_pattern, container, false)

        binding = FragmentReviewScoreAndPatternBinding.bind(root)

        lifecycleScope.launch {
            // With no problem_list argument nothing is bound, so the counts keep their layout
            // values.
            arguments?.getParcelableArrayList<ProblemInfo>("problem_list")?.let {
                val correctList = mutableListOf<ProblemInfo>()
                val incorrectList = mutableListOf<ProblemInfo>()
                val skippedList = mutableListOf<ProblemInfo>()

                it.forEach { problemInfo ->
                    when (problemInfo.correct) {
                        true -> correctList.add(problemInfo)
                        false -> incorrectList.add(problemInfo)
                        else -> skippedList.add(problemInfo)
                    }
                }

                // Example: flags [true, null, false, true] give 2 right, 1 wrong and 1 skipped.
                binding.countRight.text = correctList.size.toString()
                binding.countRight.setOnClickListener(DispatchClickListener(correctList, this@ReviewScoreAndPatternFragment, 2))

                binding.countWrong.text = incorrectList.size.toString()
                binding.countWrong.setOnClickListener(MultiClickListener(incorrectList, this@ReviewScoreAndPatternFragment, 3))

                binding.countSkip.text = skippedList.size.toString()
                binding.countSkip.setOnClickListener(ClickActionDispatcher(skippedList, this@ReviewScoreAndPatternFragment, 2))
            }
        }

        return binding.root
    }
}
