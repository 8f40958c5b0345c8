/*
 * Turns the outcome of a rewarded ad load into AdCallback events, passing the load error code on
 * failure.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(private val callback: AdCallback) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        callback.onAdError(loadAdError.code)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        // The full-screen callback is attached before the ad is handed over, so its later close
        // and show-failure events reach the same AdCallback.
        ad.fullScreenContentCallback = RewardedFullScreenCallback(callback)
        callback.onRewardedLoaded(ad)
    }
}
