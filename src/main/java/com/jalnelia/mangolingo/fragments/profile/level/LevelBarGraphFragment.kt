/*
 * Hosts the level bar graph. It inflates its layout in onCreateView, and on each start it observes
 * the user level from the activity-scoped UserLevelViewModel through a ProfileObserver built with
 * this fragment and 7.
 */
package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentLevelBarGraphBinding
import app.ui.levelprogress.LevelProgressDrawable
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import app.level.BaseLevelBarGraphFragment
import app.injection.ProfileObserver

class LevelBarGraphFragment : BaseLevelBarGraphFragment() {
    var binding by autoCleared<FragmentLevelBarGraphBinding>()
    var graph by autoCleared<LevelProgressDrawable>()
    private val userLevelViewModel: UserLevelViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLevelBarGraphBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The observation is bound to viewLifecycleOwner, so it ends when the view is destroyed. A
        // new observer is registered on every onStart.
        userLevelViewModel.getUserLevel().observe(viewLifecycleOwner, ProfileObserver(this, 7))
    }
}
