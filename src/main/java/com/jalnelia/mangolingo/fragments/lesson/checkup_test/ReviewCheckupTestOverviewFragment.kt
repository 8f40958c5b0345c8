/*
 * Shows the result screen of a checkup test by filling the review overview layout through static
 * helpers on ReviewOverviewFragment. The view is filled in a lifecycle coroutine, either from
 * CompleteCheckupTestData in the arguments or from the activity-scoped view model's score and
 * level. Once the view exists, the arguments go back to the parent fragment manager as the
 * "review_data" result with a checkup flag set.
 */
package com.jalnelia.mangolingo.fragments.lesson.checkup_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.viewmodels.checkup.CheckUpEndViewModel
import com.jalnelia.mangolingo.databinding.FragmentReviewOverviewBinding
import com.jalnelia.mangolingo.data.computeLevelScore
import com.jalnelia.mangolingo.db.screenParams
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.fragments.lesson.lesson_end.ReviewOverviewFragment
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData
import kotlinx.coroutines.launch

/**
 * 테스트 결과 화면 (checkup test result)
 * */

class ReviewCheckupTestOverviewFragment : Fragment() {

    private lateinit var binding: FragmentReviewOverviewBinding
    /**
     * Scoped to the activity, so every fragment of that activity shares one instance.
     */
    private val viewModel: CheckUpEndViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewOverviewBinding.inflate(inflater)

        binding.restart.visibility = View.GONE

        lifecycleScope.launch {
            // Arguments may be absent or may lack this key, and both cases fall back to the view
            // model branch.
            val completeData = arguments?.getParcelable<CompleteCheckupTestData>("complete_checkup_test_data")
            if (completeData != null) {
                ReviewOverviewFragment.applyCheckupTest(
                    this@ReviewCheckupTestOverviewFragment,
                    binding,
                    completeData
                )
            } else {
                // Without saved test data, the result is built from the shared view model
                val progress = viewModel.score
                val userLevel = viewModel.lessonResult.result?.userLevel
                // A null userLevel is passed to computeLevelScore as is; with a threshold of 7, a
                // score of 7 passes and 6 does not.
                val isPassed = progress >= computeLevelScore(userLevel)
                ReviewOverviewFragment.applyReviewOverView(
                    this@ReviewCheckupTestOverviewFragment,
                    binding,
                    viewModel,
                    progress,
                    viewModel.totalQuestions,
                    isPassed
                )
            }
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another visit.
        logEvent("visit", screenParams("result_checkup", 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments exist, the flag is written into the fragment's own Bundle, not a copy,
        // before it is sent.
        val bundle = arguments ?: Bundle()
        bundle.putBoolean("checkup", true)
        parentFragmentManager.setFragmentResult("review_data", bundle)
    }
}
