/*
 * Shows the profile screen and an offline notice that tracks connectivity while the fragment is in
 * the foreground. onResume registers one ProfileNetworkMonitor and shows the notice if the device
 * is already offline. The monitor's callbacks then show or hide the notice, and onStop unregisters
 * the monitor, clears the reference and hides the notice.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.content.Context
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import databinding.FragmentProfileBinding
import kotlinx.coroutines.launch
import app.di.NetworkMonitor
import app.profile.fragments.bindAction
import app.profile.fragments.ProfileFragmentBase
import app.profile.fragments.hideOfflineAction
import app.profile.fragments.ShowOfflineCoroutine

class ProfileFragment : ProfileFragmentBase() {

    var binding by AutoClearedValueFactory.create<FragmentProfileBinding>(this)

    /**
     * activityViewModels scopes these to the host activity, so other fragments there share the
     * same instances.
     */
    internal val accountViewModel by activityViewModels<AccountViewModel>()
    internal val userSubscribeViewModel by activityViewModels<UserSubscribeViewModel>()

    /**
     * Non-null from the onResume that registers it until onStop; onResume relies on this null
     * check to register only once.
     */
    private var networkMonitor: ProfileNetworkMonitor? = null

    // Registered while the fragment is resumed; toggles the offline notice as connectivity changes
    inner class ProfileNetworkMonitor(context: Context) : NetworkMonitor(context, -1) {

        override fun onAvailable(network: Network) {
            // An available network is ignored unless the monitor reports a connection overall.
            if (!isConnected) return
            lifecycleScope.launch(block = hideOfflineAction())
        }

        override fun onLost(network: Network) {
            lifecycleScope.launch { ShowOfflineCoroutine(this@ProfileFragment).invokeSuspend() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater)
        // launchWhenStarted runs the bind action only while the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted(bindAction())
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume can repeat after onPause without an onStop, so a monitor is only created and
        // registered when none exists.
        if (networkMonitor == null) {
            networkMonitor = ProfileNetworkMonitor(requireContext())
            networkMonitor?.register()
        }

        // Covers a device already offline at resume, which gets the notice without waiting for
        // onLost.
        networkMonitor?.run {
            if (!isConnected) {
                lifecycleScope.launch { ShowOfflineCoroutine(this@ProfileFragment).invokeSuspend() }
            }
        }
    }

    override fun onStop() {
        networkMonitor?.run {
            // The monitor is itself the registered callback; clearing the field lets the next
            // onResume register a fresh one.
            connectivityManager.unregisterNetworkCallback(this)
            networkMonitor = null
        }

        lifecycleScope.launch(block = hideOfflineAction())
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun bindingOf(fragment: ProfileFragment): FragmentProfileBinding = fragment.binding
    }
}
