/*
 * Shows a problem-set header: the view comes from the fragment_topic_problem_base layout, wrapped
 * in a tint-capable text-field binding. The label shows the activity-scoped view model's topic
 * name. When a progress colour pair is already set, it is applied once at creation. Later changes
 * to that pair are not observed.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.AutoClearedValueFactory
import app.binding.TintableTextFieldBinding
import app.topic.problem.DraleDorViewModel
import topicnav.OutroBaseFragment
import com.jalnelia.mangolingo.R

class DraleDorBaseFragment : OutroBaseFragment() {
    private val viewModel: DraleDorViewModel by activityViewModels()
    /**
     * The auto-cleared delegate drops the binding with the fragment's view. Read it only between
     * onCreateView and view destruction.
     */
    private var binding by AutoClearedValueFactory.create<TintableTextFieldBinding>(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent. Its root layout params are therefore not resolved
        // against a container.
        binding = TintableTextFieldBinding(null, inflater.inflate(R.layout.fragment_topic_problem_base, null, false))
        // The problem type argument is required; a missing one fails here
        val type = arguments?.get("problem_type") as String
        binding.setText(viewModel.topicName)
        // If progress has no value yet, the colours are skipped and the text keeps its layout
        // default.
        viewModel.progress.value?.let {
            val color = it.first
            val insideColor = it.second
            // Here second feeds the text colour and first the background tint.
            binding.setColor(insideColor)
            binding.setBackgroundTint(color)
        }
        return binding.root
    }
}
