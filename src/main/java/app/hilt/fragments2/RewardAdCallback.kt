/*
 * Drives the host fragment's rewarded ad flow: a loaded rewarded ad is shown, and closing or any
 * error dismisses the host's loading dialog. callbackPending joins the paths: the reward listener
 * or the error cap sets it, and dismissLoading clears it and runs onComplete. Error code 103 also
 * launches a retry that shows a connection-lost toast.
 */
package app.hilt.fragments2

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import app.ads2.AdCallback
import analytics2.Analytics
import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardAdCallback(
    val host: TrainingGameListFragment,
    val onComplete: () -> Unit
) : AdCallback {
    /**
     * Stays false on a plain close, so closing without a reward never calls onComplete.
     */
    var callbackPending = false

    override fun onRewardedLoaded(rewardedAd: RewardedAd) {
        // Without an attached activity the ad is dropped and nothing else happens.
        val activity = host.activity ?: return
        rewardedAd.show(
            activity,
        ) { callbackPending = true }
    }

    override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {}

    override fun onAdClosed() {
        dismissLoading()
    }

    override fun onAdError(errorCode: Int) {
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_reward_training",
            bundleOf("code" to errorCode)
        )
        // The analytics event above is logged for every error, 103 included.
        if (errorCode == 103) {
            host.lifecycleScope.launchWhenResumed {
                LoadAdRetryCoroutine(host).invokeSuspend()
            }
        } else {
            // Failures before the cap show a toast and bump host.pendingCount, only when a context
            // exists; e.g. at count 3 no toast shows and the flag is set, so onComplete runs
            // below.
            if (host.pendingCount < 3) {
                host.context?.let { context ->
                    Toast.makeText(
                        context,
                        context.getString(R.string.message_fail_to_load_ad),
                        Toast.LENGTH_SHORT
                    ).show()
                    host.pendingCount++
                }
            } else {
                callbackPending = true
            }
        }
        dismissLoading()
    }

    private fun dismissLoading() {
        host.loadingDialog?.dismiss()
        host.loadingDialog = null
        if (callbackPending) {
            callbackPending = false
            onComplete()
        }
    }

    class LoadAdRetryCoroutine(
        val host: TrainingGameListFragment
    ) {
        suspend fun invokeSuspend() {
            val context = host.context ?: return
            val toastJob = ToastJobHolder.job
            // Only start a new toast job when none is currently running
            if (toastJob == null || !toastJob.isActive) {
                ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                    ConnectionLostToast(context, -1).show()
                }
            }
        }
    }
}
