/*
 * Handles the interstitial loaded when a lesson task is done. A loaded ad is only stored on the
 * activity and is not shown here. When it closes, the ad is destroyed and the activity's
 * speakingSkipAction runs. A load error clears the dialog and the stored ad and logs the code. It
 * then shows the connection-lost toast for code 103, or reloads through loadOutroAd while
 * lastResultCode is below 3.
 */
package app.lesson.coroutines

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads2.AdCallback
import app.di.ToastJobHolder
import app.di.ConnectionLostToast
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LessonInterstitialListener(
    private val activity: LessonActivity,
) : AdCallback {

    override fun onRewardedLoaded(ad: RewardedAd) {
        // no-op
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        activity.interstitialAd = ad
    }

    override fun onAdError(code: Int) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        activity.interstitialAd?.destroy()
        activity.interstitialAd = null
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_interstitial_task_done",
            bundleOf("code" to code)
        )

        // 코드 103이면 이전 안내가 끝난 뒤에만 다시 띄움
        if (code == 103) {
            activity.lifecycleScope.launchWhenCreated {
                if (ToastJobHolder.job?.isActive != true) {
                    ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                        ConnectionLostToast(activity, -1).show()
                    }
                }
            }
        } else if (activity.lastResultCode < 3) {
            // The counter rises before each reload, so starting from 0 at most three reloads are
            // attempted. Any later non-103 error ends here without another load.
            activity.lastResultCode++
            activity.lifecycleScope.launchWhenStarted { activity.loadOutroAd() }
        }
    }

    override fun onAdClosed() {
        activity.interstitialAd?.destroy()
        activity.interstitialAd = null
        activity.speakingSkipAction.invoke()
    }
}
