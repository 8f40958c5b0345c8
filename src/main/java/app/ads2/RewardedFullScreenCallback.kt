/*
 * Forwards two rewarded-ad full-screen events to an AdCallback: dismissal as a close, and a
 * failure to show with the SDK error code passed on unchanged.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(private val callback: AdCallback) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callback.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        callback.onAdError(adError.code)
    }
}
