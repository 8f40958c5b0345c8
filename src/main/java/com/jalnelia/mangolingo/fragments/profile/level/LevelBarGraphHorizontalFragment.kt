package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.activityViewModels
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentLevelBarGraphHorizontalBinding
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import app.level.BaseLevelBarGraphHorizontalFragment

class LevelBarGraphHorizontalFragment : BaseLevelBarGraphHorizontalFragment() {
    private var binding by autoCleared<FragmentLevelBarGraphHorizontalBinding>()
    private val userLevelViewModel: UserLevelViewModel by activityViewModels()
    /**
     * Passed to updateLevelProgress on each update, and cleared in onDestroy.
     */
    private var animation: Animation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLevelBarGraphHorizontalBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This clips children to the container's outline, so the progress fill stays inside its
        // background shape.
        binding.levelProgressBarContainer.clipToOutline = true
        binding.question.setOnClickListener {
            // Using the child fragment manager ties the dialog to this fragment's lifecycle.
            LevelTextDescriptionFragment().show(childFragmentManager, "levelTextDescriptionFragment")
        }
        // Each update passes the level, the answer counts and the percentage to the base class to
        // redraw the bar.
        userLevelViewModel.getUserLevel(true).observe(viewLifecycleOwner) { value ->
            updateLevelProgress(binding, animation, value.userLevel, value.answerCount, value.totalAnswerCount, value.answerPercent)
        }
    }

    override fun onDestroy() {
        animation =  null
        super.onDestroy()
    }
}
