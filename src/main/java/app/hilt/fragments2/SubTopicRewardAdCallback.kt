/*
 * Handles the outcome of a rewarded ad for one sub-topic. When the user earns the reward, adShown
 * is set. onAdClosed then dismisses the fragment's loading dialog and runs onRewardGranted once.
 * Every load error is logged and ends in onAdClosed. Code 103 shows a connection-lost toast. Other
 * codes show a failure toast while the per-sub-topic count in the view model stays below three.
 */
package app.hilt.fragments2

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.ads2.AdCallback
import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubTopicRewardAdCallback(
    private val fragment: SubTopicListFragment,
    private val onRewardGranted: () -> Unit,
    private val subTopicId: Int,
) : AdCallback {

    override fun onAdError(errorCode: Int) {
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_reward_topic",
            bundleOf(
                "code" to errorCode,
            )
        )
        val count = SubTopicListFragment.rewardedAdVmOf(fragment).rewardCountMap.getOrDefault(subTopicId, 0)
        // Error code 103 shows the connection-lost notice instead of counting a failure
        if (errorCode == 103) {
            // The connection-lost toast waits until the fragment is started; this path leaves the
            // count unchanged and grants nothing.
            fragment.lifecycleScope.launchWhenStarted {
                SubTopicLoadAdCoroutine(fragment).invokeSuspend()
            }
        } else {
            // With counts 0, 1 and 2 a toast is shown and the count rises by one; at 3 the branch
            // below sets the flag instead.
            if (count < 3) {
                // A detached fragment gets no toast and its count is not raised.
                fragment.context?.let { context ->
                    Toast.makeText(
                        context,
                        context.getString(R.string.message_fail_to_load_ad),
                        Toast.LENGTH_SHORT
                    ).show()
                    SubTopicListFragment.rewardedAdVmOf(fragment).rewardCountMap[subTopicId] = count + 1
                }
            } else {
                // Setting the flag here makes the onAdClosed call below grant the sub-topic
                // without an ad.
                adShown = true
            }
        }
        onAdClosed()
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {}

    /**
     * Cleared in onAdClosed before the grant runs, so each time the flag is set yields one grant.
     */
    private var adShown = false

    override fun onAdClosed() {
        fragment.dialog?.dismiss()
        fragment.dialog = null
        if (adShown) {
            adShown = false
            onRewardGranted()
        }
    }

    override fun onRewardedLoaded(ad: RewardedAd) {
        val activity = fragment.activity ?: return
        // The reward lambda only sets the flag; onRewardGranted runs when onAdClosed is next
        // called.
        ad.show(activity) { adShown = true }
    }

    /**
     * Keeps one connection-lost toast at a time: a new job is launched on the main dispatcher only
     * when the shared job is absent or finished, and that job is not tied to the fragment.
     */
    class SubTopicLoadAdCoroutine(
        private val fragment: SubTopicListFragment,
    ) {
        fun invokeSuspend() {
            val context = fragment.context ?: return
            val toastJob = ToastJobHolder.job // 전역 변수로 관리된 Job
            if (toastJob == null || !toastJob.isActive) { // Job이 없거나 종료된 경우에만 실행
                ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                    ConnectionLostToast(context, -1).show() // Toast 표시
                }
            }
        }
    }
}
