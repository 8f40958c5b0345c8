/*
 * Shows a lesson's review overview. On view creation it wires the done button and passes the
 * parcelled learning result once to reviewOverviewBindLambda in a coroutine. It then drops the
 * result from its arguments. It also keeps an optional host-activity listener and rewarded-ad view
 * models of parent and activity scope, and it hides the vocabulary button on pause.
 */
package com.jalnelia.mangolingo.fragments.lesson.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.exercise.FragmentClickHandler
import app.lesson.result.BooleanListener
import app.lesson.result.ReviewOverviewBaseFragment
import app.lesson.result.reviewOverviewBindLambda
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.databinding.FragmentReviewOverviewBinding
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import kotlinx.coroutines.launch

class ReviewOverviewFragment : ReviewOverviewBaseFragment() {
    var binding: FragmentReviewOverviewBinding by AutoClearedValueFactory.create(this)
    var listener: BooleanListener? = null

    /**
     * This is resolved on first access and scoped to the parent fragment, so requireParentFragment
     * throws if this fragment is not nested.
     */
    val rewardedAdViewModel: Lazy<RewardedAdViewModel> = lazy {
        ViewModelProvider(requireParentFragment()).get(RewardedAdViewModel::class.java)
    }

    /**
     * The value is read once and cached, and it is false when there are no arguments or no such
     * key.
     */
    val hideNextRoutine = lazy {
        arguments?.getBoolean("hide_next_routine") ?: false
    }

    /**
     * This one is activity-scoped, so it is a different instance from rewardedAdViewModel.
     */
    val nextRoutineAdViewModel = activityViewModels<RewardedAdViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing BooleanListener is kept; otherwise listener stays null.
        if (context is BooleanListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_review_overview, container, false)
        binding = FragmentReviewOverviewBinding.bind(root)

        binding.done.setOnClickListener(FragmentClickHandler(this, 4))

        arguments?.let {
            val learningResult = it.getParcelable<LearningResult>("learning_result")
            learningResult?.let {
                lifecycleScope.launch {
                    reviewOverviewBindLambda(this@ReviewOverviewFragment, learningResult)
                }
            }
        }

        // Removing the result keeps a recreated view from binding it again. When
        // LessonResultFragment adds this fragment, the bundle is a copy, so the parent's arguments
        // still hold the result.
        arguments?.remove("learning_result")

        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        // Hide the vocabulary button, looked up in the activity first and then in the grandparent fragment's view
        (activity?.findViewById<View>(R.id.voc_button)
            ?: parentFragment?.parentFragment?.view?.findViewById<View>(R.id.voc_button))
            ?.visibility = View.GONE
        super.onPause()
    }
}
