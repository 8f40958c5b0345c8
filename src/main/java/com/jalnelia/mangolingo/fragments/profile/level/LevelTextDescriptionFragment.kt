/*
 * Shows the text part of the level description and fills it from LevelViewModel's transition()
 * LiveData through LevelTextObserver. The view model is scoped to the activity, so this fragment
 * sees the same state as the other level screens.
 */
package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.core.main.databinding.FragmentLevelTextDescriptionBinding
import app.core.main.ui.profile.level.LevelTextObserver
import app.core.main.viewmodel.shared.LevelViewModel

class LevelTextDescriptionFragment : Fragment() {

    private lateinit var binding: FragmentLevelTextDescriptionBinding

    private val viewModel: LevelViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container with false takes layout params from the parent and leaves
        // attaching to the fragment manager.
        binding = FragmentLevelTextDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.transition().observe(viewLifecycleOwner, LevelTextObserver(this))
    }
}
