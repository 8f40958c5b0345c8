package com.jalnelia.mangolingo.fragments.topic.problem.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentDraleDorBaseBinding
import app.topic.problem.DraleDorViewModel
import draledor.ProblemFragmentBase

class DraleDorBaseFragment : ProblemFragmentBase() {
    private val viewModel: DraleDorViewModel by activityViewModels()
    private var binding by AutoClearedValueFactory.create<FragmentDraleDorBaseBinding>(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraleDorBaseBinding.inflate(inflater)
        // The problem type argument is required; a missing one fails here
        val type = arguments?.get("problem_type") as String
        binding.text = viewModel.topicName
        // When progress has no value yet, color and backgroundTint stay unset. first goes to
        // backgroundTint and second to color.
        viewModel.progress.value?.let {
            val color = it.first
            val insideColor = it.second
            binding.color = insideColor
            binding.backgroundTint = color
        }
        return binding.root
    }
}
