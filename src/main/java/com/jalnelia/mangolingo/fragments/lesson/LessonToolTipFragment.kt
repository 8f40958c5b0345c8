/*
 * Shows or hides four tooltip slots in one inflated layout, driven by a tooltip view model shared
 * with the hosting activity. Each tooltip type is observed on its own with the view lifecycle
 * owner, so the observers end when the view is destroyed. A slot's inflated root is used when it
 * exists; otherwise its view stub is toggled.
 */
package com.jalnelia.mangolingo.fragments.lesson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.AutoClearedValueFactory
import app.binding.FiveObservablesBinding
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import dagger.hilt.android.AndroidEntryPoint
import tooltip.ToolTipType

@AndroidEntryPoint
class LessonToolTipFragment : Fragment() {
    private var binding: FiveObservablesBinding by AutoClearedValueFactory.autoCleared(this)
    /**
     * Scoped to the activity, so other fragments in the same activity read and change the same
     * tooltip state.
     */
    val viewModel: ToolTipViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FiveObservablesBinding.inflate(inflater, container, false)
        // The mapping is WORD_CLASS to the fifth slot, HINT to the second, TURTLE to the fourth
        // and G3 to the first. Before the stub has inflated, making it visible is what inflates
        // it.
        viewModel.observeVisibility(ToolTipType.WORD_CLASS).observe(viewLifecycleOwner) { shouldShow ->
            (binding.fifth.root ?: binding.fifth.viewStub)?.isVisible = shouldShow
        }
        viewModel.observeVisibility(ToolTipType.HINT).observe(viewLifecycleOwner) { shouldShow ->
            (binding.second.root ?: binding.second.viewStub)?.isVisible = shouldShow
        }
        viewModel.observeVisibility(ToolTipType.TURTLE).observe(viewLifecycleOwner) { shouldShow ->
            (binding.fourth.root ?: binding.fourth.viewStub)?.isVisible = shouldShow
        }
        viewModel.observeVisibility(ToolTipType.G3).observe(viewLifecycleOwner) { shouldShow ->
            (binding.first.root ?: binding.first.viewStub)?.isVisible = shouldShow
        }
        return binding.root
    }
}
