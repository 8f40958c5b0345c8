package com.jalnelia.mangolingo.fragments.lesson.checkup_test

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lesson.result.HiltBaseFragment
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentCheckUpTestResultBinding
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CheckUpTestEndFragment : HiltBaseFragment() {
    private var binding: FragmentCheckUpTestResultBinding by AutoClearedValueFactory.autoCleared(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCheckUpTestResultBinding.inflate(inflater)
        // When there are no arguments, no child is added and the container stays empty.
        arguments?.also {
            // This writes into this fragment's own arguments bundle, and a copy of that bundle is
            // handed to the child below (the child removes the result from its own).
            it.putBoolean("play_sound_effect", true)
            // Using replace means a child already in the container is swapped out instead of
            // stacked.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, ReviewOverviewFragment::class.java, Bundle(it), null)
                .commit()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returning from the background, not only on first
        // display.
        Analytics.logScreenView("result", null)
    }
}
