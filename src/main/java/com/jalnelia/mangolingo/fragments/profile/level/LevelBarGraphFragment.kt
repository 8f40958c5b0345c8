package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentLevelBarGraphBinding
import com.jalnelia.mangolingo.view.level.LevelBarGraphDrawable
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import app.level.BaseLevelBarGraphFragment

class LevelBarGraphFragment : BaseLevelBarGraphFragment() {
    private var binding by autoCleared<FragmentLevelBarGraphBinding>()
    private var graph by autoCleared<LevelBarGraphDrawable>()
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

        // The observer is bound to the view lifecycle and is removed when the view is destroyed.
        // Each emitted level is drawn by the base class.
        userLevelViewModel.getUserLevel().observe(viewLifecycleOwner) { value ->
            setLevelBarGraph(value)
        }
    }
}
