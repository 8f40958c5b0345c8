/*
 * Shows a message from the "args_message" argument and a button that passes clicks through
 * debounce to WatchAdClickListener. The listener adListener receives the ad events. On an error it
 * logs a failure event named after the screen that opened the popup. For code 103 it shows a
 * connection-lost toast. For other codes it shows a failure toast for the first three errors; from
 * the fourth on, it grants the reward instead. A rewarded ad that loads is shown, and earning its
 * reward calls watchAdReward.
 */
package com.jalnelia.mangolingo.fragments.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads2.AdCallback
import analytics2.Analytics
import app.bookmark2.BookmarkListFragment
import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import app.listener.WatchAdClickListener
import app.listener.watchAdReward
import binding.autoCleared
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentWatchAdMessageBinding
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.debounce

class WatchAdMessageFragment : Fragment() {
    private var binding: FragmentWatchAdMessageBinding by autoCleared()
    lateinit var rewardedAdViewModel: RewardedAdViewModel
    /**
     * Dismissed and cleared in onAdClosed, which every error path also reaches.
     */
    var loadingDialog: AlertDialog? = null

    val adListener = object : AdCallback {
        // Rises only when a failure toast is shown. Trace: errors one to three each toast, raising
        // the count to 3; the fourth sets shouldRetry instead.
        private var failCount = 0
        private var shouldRetry = false

        override fun onAdError(code: Int) {
            // The event suffix depends on the opening screen; any other name, or no arguments,
            // logs nothing.
            when (arguments?.getString("args_fragment_name")) {
                "LanreRixFragment" -> {
                    Analytics.logSuffixedEvent("fail", "load_ad_reward_lanrerix", bundleOf("code" to code))
                }
                BookmarkListFragment::class.java.simpleName -> {
                    Analytics.logSuffixedEvent("fail", "load_ad_reward_bookmark", bundleOf("code" to code))
                }
                "ReviewOverviewFragment" -> {
                    Analytics.logSuffixedEvent("fail", "load_ad_reward_routine_result", bundleOf("code" to code))
                }
            }

            // 103: no connection, show the connection-lost toast once at a time
            if (code == 103) {
                // Waits until the fragment is at least started before showing anything.
                lifecycleScope.launchWhenStarted {
                    val context = context ?: return@launchWhenStarted

                    // While an earlier toast job is still active, no second connection-lost toast
                    // starts.
                    if (ToastJobHolder.job?.isActive == true) return@launchWhenStarted
                    // Launched in a scope that is not tied to this fragment, so the toast job can
                    // outlive it.
                    ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch { ConnectionLostToast(context, -1).show() }
                }
            } else {
                if (failCount < 3) {
                    // With no context, nothing is shown and failCount stays the same, so those
                    // errors do not count toward the limit.
                    context?.let { context ->
                        Toast.makeText(context, context.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT).show()
                        failCount++
                    }
                } else {
                    shouldRetry = true
                }
            }
            // Every error ends here, so the dialog closes and a pending retry is acted on.
            onAdClosed()
        }

        override fun onAdClosed() {
            loadingDialog?.dismiss()
            loadingDialog = null

            if (shouldRetry) {
                // Cleared first, so each error that set the flag grants the reward only once.
                shouldRetry = false
                lifecycleScope.launchWhenStarted { watchAdReward() }
            }
        }

        override fun onInterstitialLoaded(ad: InterstitialAd) {}
        override fun onRewardedLoaded(ad: RewardedAd) {
            // If the fragment is detached, the loaded ad is dropped without being shown.
            val activity = activity ?: return
            // The earned reward unlocks the content that asked for the ad.
            ad.show(activity) { watchAdReward() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only two names log a popup event here; a bookmark-list opener logs none.
        arguments?.getString("args_fragment_name")?.let { fragmentName ->
            if (fragmentName == "LanreRixFragment") {
                Analytics.logEventWithSuffix("popup", "ad_reward_lanrerix")
            } else if (fragmentName == "ReviewOverviewFragment") {
                Analytics.logEventWithSuffix("popup", "ad_reward_routine_result")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWatchAdMessageBinding.inflate(inflater, container, false)
        binding.messageWatchAd.text = arguments?.getString("args_message")
        binding.buttonShowAd.setOnClickListener(
            debounce(lifecycleScope, WatchAdClickListener(this))
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
