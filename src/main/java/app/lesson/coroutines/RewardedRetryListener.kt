/*
 * Handles a rewarded ad requested to retry a lesson exercise, and reopens the retry flow only once
 * a reason to retry has been recorded. Two per-instance fields drive this: failCount limits the
 * load-failure toasts, and pendingRetry records that the reward was earned or that failures ran
 * out. Every error path ends by calling onAdClosed. onAdClosed consumes pendingRetry, calls
 * alreadyWatchedAd and shows the retry flow.
 */
package app.lesson.coroutines

import android.widget.Toast
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads2.AdCallback
import app.di.ToastJobHolder
import app.di.connectionLostToast
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedRetryListener(
    private val activity: LessonActivity,
    private val isLessonEnding: Boolean
) : AdCallback {

    private var failCount          = 0            // 광고 로드 실패 안내 횟수
    private var pendingRetry       = false        // 재시도 사유가 있었는지

    override fun onRewardedLoaded(ad: RewardedAd) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        // Only the reward listener sets pendingRetry. If the ad is closed without the reward being
        // earned, the later onAdClosed does not open the retry flow.
        ad.show(activity) { pendingRetry = true }
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        // no-op
    }

    override fun onAdError(code: Int) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_reward_retry_exercise",
            bundleOf("code" to code)
        )
        // 코드 103이면 이전 안내가 끝난 뒤에만 다시 띄움
        if (code == 103) {
            activity.lifecycleScope.launchWhenCreated {
                if (ToastJobHolder.job?.isActive != true) {
                    ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                        connectionLostToast(activity, -1)
                    }
                }
            }
        } else if (failCount < 3) {
            // failCount belongs to this listener. At 0, 1 and 2 a toast is shown, and the fourth
            // non-103 error sets pendingRetry instead.
            Toast.makeText(activity, activity.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT)
                .show()
            failCount++
        } else {
            pendingRetry = true
        }

        // Routing the error through the close handler means the 103 and toast branches do nothing
        // further here unless pendingRetry was already set.
        onAdClosed()
    }

    override fun onAdClosed() {
        if (pendingRetry) {
            // Cleared first, so a repeated close call cannot open the retry flow a second time.
            pendingRetry = false
            activity.problemAdVm.alreadyWatchedAd()
            LessonActivity.showRetryAdFlow(activity, isLessonEnding)
        }
    }
}
