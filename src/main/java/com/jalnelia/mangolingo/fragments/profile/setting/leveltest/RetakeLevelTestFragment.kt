/*
 * Settings screen for retaking the level test. It shows the remaining-chance count and enables
 * Start only while the shared RetakeLevelTestViewModel reports the test as not completed. Start
 * posts "start_level_test" with skip = false to the fragment manager three levels up, the same key
 * the guide screen uses.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.leveltest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.databinding.FragmentRetakeLevelTestBinding
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import app.leveltest.HiltRetakeLevelTestFragment
import binding.autoCleared as viewBinding

/**
 * Settings > "레벨 테스트 다시 보기" 화면.
 */
class RetakeLevelTestFragment : HiltRetakeLevelTestFragment() {

    var binding: FragmentRetakeLevelTestBinding by viewBinding()

    val viewModel by activityViewModels<RetakeLevelTestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentRetakeLevelTestBinding.bind(
            layoutInflater.inflate(
                com.jalnelia.mangolingo.R.layout.fragment_retake_level_test,
                null,
                false
            )
        )

        // A true value disables Start and false enables it. The button only changes once the
        // LiveData emits.
        viewModel.isCompleted.observe(viewLifecycleOwner) { isCompleted ->
            binding.start.isEnabled = !isCompleted
        }

        // This LiveData is shared with LevelTestGuideFragment through the activity-scoped view
        // model.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.retakeRemainChance.text = progress.toString()
        }

        binding.start.setOnClickListener {
            parentFragment?.parentFragment?.parentFragmentManager?.setFragmentResult("start_level_test", bundleOf("skip" to false))
        }

        return binding.root
    }
}
