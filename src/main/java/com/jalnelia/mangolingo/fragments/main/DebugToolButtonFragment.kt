/*
 * Runs a debug settings screen with two buttons and two toggles, each wired to a handler object
 * that receives this fragment. Once the lifecycle reaches started, it runs
 * SubscriptionConfigUpdate.
 */
package com.jalnelia.mangolingo.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import app.binding.DebugSettingsBinding
import app.exercise.FragmentClickHandler
import app.obleza.DebugToolHiltFragment
import app.obleza.EnabledToggleListener
import app.obleza.PricingToggleListener
import app.obleza.SubscriptionConfigUpdate
import app.viewmodels.main.AlarmViewModelDependencies

class DebugToolButtonFragment : DebugToolHiltFragment() {
    /**
     * This must be assigned before debugTestViewModel is read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var debugTestVm: AlarmViewModelDependencies

    /** What the toggle and click handlers read: the repository, the app settings and the carousel store. */
    val debugTestViewModel: AlarmViewModelDependencies get() = debugTestVm
    var binding by AutoClearedValueFactory.autoCleared<DebugSettingsBinding>(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DebugSettingsBinding.inflate(inflater, container, false)
        binding.firstButton.setOnClickListener(FragmentClickHandler(this, 6))
        binding.secondButton.setOnClickListener {
        }
        // launchWhenStarted holds the block until the lifecycle is at least STARTED and suspends
        // it while below that state.
        lifecycleScope.launchWhenStarted {
            SubscriptionConfigUpdate(this@DebugToolButtonFragment).run()
        }
        binding.firstToggle.setOnCheckedChangeListener(PricingToggleListener(this))
        binding.secondToggle.setOnCheckedChangeListener(EnabledToggleListener(this))
        return binding.root
    }
}
