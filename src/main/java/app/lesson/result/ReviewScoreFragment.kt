/*
 * Draws the review score as two progress rings that both fill by correct answers out of total
 * problems. The correct count and a formatted maximum are shown as labels.
 */
package app.lesson.result

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ProgressRingBinding
import binding.autoCleared
import com.jalnelia.mangolingo.R

class ReviewScoreFragment : Fragment() {

    private var binding by autoCleared<ProgressRingBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressRingBinding.inflate(inflater, container, false)
        // With no arguments both counts are 0. With 7 of 10 correct, both rings fill 7/10, the
        // first label reads 7 and the second label is formatted with 10.
        val totalProblemSize = arguments?.getInt("total_problem_size") ?: 0
        val correctProblemSize = arguments?.getInt("correct_problem_size") ?: 0
        binding.secondProgress.progress = correctProblemSize.toFloat()
        binding.secondProgress.progressMax = totalProblemSize.toFloat()
        binding.firstProgress.progress = correctProblemSize.toFloat()
        binding.firstProgress.progressMax = totalProblemSize.toFloat()
        binding.firstLabel.text = correctProblemSize.toString()
        binding.secondLabel.text = getString(R.string.part_review_max_score, totalProblemSize)
        return binding.root
    }
}
