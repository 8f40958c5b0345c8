/*
 * Inflates the level status layout and wires its getComment button to a LevelStatusClickHandler
 * built with this fragment. The handler is wrapped by debounce, which is given the fragment's
 * lifecycleScope.
 */
package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import databinding.FragmentLevelStatusBinding
import app.level.BaseLevelStatusFragment
import app.level.LevelStatusClickHandler
import app.util.debounce
import binding.autoCleared

class LevelStatusFragment : BaseLevelStatusFragment() {
    private var binding: FragmentLevelStatusBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLevelStatusBinding.inflate(inflater)
        // The handler gets this fragment as its argument, so it acts on the fragment that owns the
        // button.
        binding.getComment.setOnClickListener(
            debounce(
                lifecycleScope = lifecycleScope,
                action = LevelStatusClickHandler(this)
            )
        )
        return binding.root
    }

}
