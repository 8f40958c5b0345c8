/*
 * Passes an interstitial ad's listener events on to an AdCallback, returning the wrapped ad when
 * it loads and ignoring clicks and impressions.
 */
package app.ads2

import com.adxcorp.ads.InterstitialAd

class InterstitialListenerAdapter(
    private val callback: AdCallback,
    private val ad: InterstitialAd
) : InterstitialAd.InterstitialListener {
    override fun onAdClosed() {
        callback.onAdClosed()
    }

    override fun onAdError(error: Int) {
        callback.onAdError(error)
    }

    override fun onAdLoaded() {
        callback.onInterstitialLoaded(ad)
    }

    override fun onAdClicked() {}

    override fun onAdFailedToShow() {
        // A failure to show brings no code of its own, so it reaches the callback as -1.
        callback.onAdError(-1)
    }

    override fun onAdImpression() {}
}
