/*
 * Hosts the Next button for a level-test retake whose state lives in RetakeViewModel, shared
 * across the activity through activityViewModels. The button's enabled state follows nextEnabled.
 * Each new currentIndex turns it off again, so it stays disabled on each step until nextEnabled
 * emits true. Tapping Next calls viewModel.next().
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentRetakeLevelTestBinding
import com.jalnelia.mangolingo.viewmodel.RetakeViewModel
import kotlinx.coroutines.launch

class RetakeLevelTestFragment : Fragment() {
    private val viewModel: RetakeViewModel by activityViewModels()
    private lateinit var binding: FragmentRetakeLevelTestBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_retake_level_test, null, false)

        // Null values from nextEnabled are ignored.
        viewModel.nextEnabled.observe(viewLifecycleOwner) { nextEnabled ->
            nextEnabled?.let {
                lifecycleScope.launch {
                    binding.nextButton.isEnabled = it
                }
            }
        }

        // Any non-null index, including the first one, disables the button.
        viewModel.currentIndex.observe(viewLifecycleOwner) { currentIndex ->
            currentIndex?.let {
                lifecycleScope.launch {
                    binding.nextButton.isEnabled = false
                }
            }
        }

        binding.nextButton.setOnClickListener {
            // launchWhenResumed holds the call to next() until the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                viewModel.next()
            }
        }

        return binding.root
    }

    companion object {
        const val startIndex = 0
    }
}
