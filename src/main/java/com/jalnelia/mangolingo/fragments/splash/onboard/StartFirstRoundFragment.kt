/*
 * Shows the loading screen before the first round. The title carries the ordinal of 1 and the
 * progress message starts at 0. A countdown timer and a coroutine that sets the current theme both
 * start when the view is made. onStop cancels and nulls the timer and clears the theme title.
 * onStart rebuilds both only when the timer is null, so a restart of the same view shows them
 * again. The view model is shared with the host activity.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.binding.FragmentStartNewRoundBinding
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import app.onboard.HiltStartFirstRoundBase
import app.onboard.ProgressCountDownTimer
import app.onboard.setCurrentThemeCoroutine
import app.util.formatOrdinal

class StartFirstRoundFragment : HiltStartFirstRoundBase() {
    val viewModel: OnBoardingViewModel by activityViewModels()
    var binding by AutoClearedValueFactory.autoCleared<FragmentStartNewRoundBinding>(this)
    private var countdownTimer: ProgressCountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentStartNewRoundBinding.inflate(inflater)
        binding.title.text = getString(R.string.start_new_routine_title, 1.formatOrdinal())
        binding.progressMessage.text = getString(R.string.start_new_routine_progress, 0)
        // launchWhenStarted holds the block until the fragment is at least STARTED, so the theme
        // is set only while the screen is visible.
        lifecycleScope.launchWhenStarted { setCurrentThemeCoroutine() }
        // A new timer is made with a new view. onStop cancels and drops it, and onStart makes a new
        // one and shows the theme title again when a restart keeps the same view.
        countdownTimer = ProgressCountDownTimer(this)
        countdownTimer?.start()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The timer is null only after onStop, so the first onStart after onCreateView does not
        // start a second timer.
        if (countdownTimer == null) {
            countdownTimer = ProgressCountDownTimer(this)
            countdownTimer?.start()
            lifecycleScope.launchWhenStarted { setCurrentThemeCoroutine() }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEventWithSuffix("visit", "loading_first_routine")
    }

    override fun onStop() {
        countdownTimer?.cancel()
        countdownTimer = null
        // Cleared so the old theme title does not show until onStart sets the theme again.
        binding.selectedThemeTitle.text = ""
        super.onStop()
    }
}
