/*
 * Shows the horizontal level bar. On start it clips the progress container to its outline, makes
 * the question button open a level description dialog, and observes getUserLevel(true) through a
 * ProfileObserver built with this fragment and 8.
 */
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
import app.level.LevelTextDescriptionFragment
import app.level.NoOpCallback
import app.injection.ProfileObserver

class LevelBarGraphHorizontalFragment : BaseLevelBarGraphHorizontalFragment() {
    var binding by autoCleared<FragmentLevelBarGraphHorizontalBinding>()
    /**
     * Holds the Lazy itself rather than delegating to it, so callers read the view model through
     * .value.
     */
    val userLevelViewModel = activityViewModels<UserLevelViewModel>()
    var animation: Animation? = null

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
        // Children are clipped to the container's outline, so the bar's fill cannot draw past the
        // container's shape.
        binding.levelProgressBarContainer.clipToOutline = true
        binding.question.setOnClickListener {
            // The dialog is added to childFragmentManager, so it is tied to this fragment, and it
            // is tagged for lookup.
            LevelTextDescriptionFragment(NoOpCallback).show(childFragmentManager, "levelTextDescriptionFragment")
        }
        userLevelViewModel.value.getUserLevel(true).observe(viewLifecycleOwner, ProfileObserver(this, 8))
    }

    override fun onDestroy() {
        // This drops the animation reference when the fragment is destroyed.
        animation =  null
        super.onDestroy()
    }
}
