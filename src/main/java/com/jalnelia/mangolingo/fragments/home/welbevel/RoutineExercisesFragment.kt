/*
 * Shows the daily exercise counts from the activity-scoped HomeCardViewModel. It inflates its
 * layout and then observes dailyExerciseCounts for the life of the view.
 */
package com.jalnelia.mangolingo.fragments.home.welbevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentRoutineExercisesBinding
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import app.pelrafen.RoutineExercisesFragmentBase
import app.observers.ObserverDispatcher

class RoutineExercisesFragment : RoutineExercisesFragmentBase() {
    /**
     * Scoped to the activity, so this fragment and the other home fragments share one
     * HomeCardViewModel.
     */
    private val viewModel by activityViewModels<HomeCardViewModel>()

    var binding by autoCleared<FragmentRoutineExercisesBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding =
            FragmentRoutineExercisesBinding.bind(
                inflater.inflate(
                    R.layout.fragment_routine_exercises,
                    container,
                    false,
                )
            )

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, and
        // onCreateView registers a fresh one for each new view.
        viewModel.dailyExerciseCounts.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        return binding.root
    }
}
