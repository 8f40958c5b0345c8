/*
 * Reacts to an interstitial ad requested so a lesson exercise can be retried. When the ad loads,
 * it closes the activity's progress dialog, stores the ad on the activity and shows it. When the
 * ad closes, it destroys the ad, calls alreadyWatchedAd and reopens the retry flow. On a load
 * error it clears the stored ad and the dialog and logs the code, then takes one of three paths
 * based on the code and the activity's lastResultCode.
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

class InterstitialRetryListener(
    private val activity: LessonActivity, private val isLessonEnding: Boolean
) : AdCallback {

    override fun onRewardedLoaded(ad: RewardedAd) {
        // no-op
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        activity.interstitialAd = ad
        ad.show()
    }

    override fun onAdError(code: Int) {
        activity.interstitialAd?.destroy()
        activity.interstitialAd = null
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_interstitial_retry_exercise",
            bundleOf("code" to code)
        )

        // 코드 103이면 이전 안내가 끝난 뒤에만 다시 띄움
        if (code == 103) {
            // For code 103 the counter is skipped. A new toast job starts only if the shared
            // ToastJobHolder job is absent or finished, so repeated errors do not stack toasts.
            activity.lifecycleScope.launchWhenCreated {
                if (ToastJobHolder.job?.isActive != true) {
                    ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                        connectionLostToast(activity, -1)
                    }
                }
            }
        } else if (activity.lastResultCode < 3) {
            Toast.makeText(activity, activity.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT)
                .show()
            // lastResultCode is kept on the activity, and LessonInterstitialListener uses the same
            // counter. At values 0, 1 and 2 a toast is shown; once it reaches 3, the else branch
            // runs.
            activity.lastResultCode++
        } else {
            activity.problemAdVm.alreadyWatchedAd()
            LessonActivity.showRetryAdFlow(activity, isLessonEnding)
        }
    }

    override fun onAdClosed() {
        activity.interstitialAd?.destroy()
        activity.interstitialAd = null
        activity.problemAdVm.alreadyWatchedAd()
        LessonActivity.showRetryAdFlow(activity, isLessonEnding)
    }
}
