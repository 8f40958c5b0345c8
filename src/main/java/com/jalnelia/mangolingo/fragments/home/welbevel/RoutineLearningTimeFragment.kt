/*
 * Shows the practice durations from the activity-scoped HomeCardViewModel. It inflates its layout
 * and then observes practiceDurations for the life of the view.
 */
package com.jalnelia.mangolingo.fragments.home.welbevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentRoutineLearningTimeBinding
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import app.pelrafen.RoutineLearningTimeFragmentBase
import app.observers.ObserverRouter

class RoutineLearningTimeFragment : RoutineLearningTimeFragmentBase() {
    /**
     * Scoped to the activity, so this fragment shares its HomeCardViewModel with the other home
     * fragments.
     */
    private val viewModel by activityViewModels<HomeCardViewModel>()

    var binding by autoCleared<FragmentRoutineLearningTimeBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding =
            FragmentRoutineLearningTimeBinding.bind(
                inflater.inflate(
                    R.layout.fragment_routine_learning_time,
                    container,
                    false,
                )
            )

        // Tied to viewLifecycleOwner, so the observation stops when the view is destroyed, and
        // each new view registers its own observer.
        viewModel.practiceDurations.observe(viewLifecycleOwner, ObserverRouter(this, 8))
        return binding.root
    }
}
