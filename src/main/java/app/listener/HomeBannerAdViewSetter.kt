/*
 * Shows a loaded native ad in the home banner fragment when its ad unit matches native_welbevel,
 * replacing any earlier ad and view. HomeBannerNativeAdListener runs it only once the fragment is
 * started.
 */
package app.listener

import android.view.View
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.ad.NativeAdHomeBannerFragment

class HomeBannerAdViewSetter(
    private val fragment: NativeAdHomeBannerFragment,
    private val adUnitId: String,
    private val nativeAd: NativeAd
) {

    fun setNativeAdView() {
        if (fragment.getString(R.string.native_welbevel) == adUnitId) {
            if (fragment.nativeAd != null) {
                // The old ad is destroyed before its reference is overwritten.
                fragment.nativeAd?.destroy()
            }
            fragment.nativeAd = nativeAd

            fragment.nativeEventListener = HomeBannerAdEventListener(fragment)
            // If no view is built, the method returns with the new ad already stored but adView
            // and the container unchanged.
            val adView = AdxNativeAdFactory.getNativeAdView(
                fragment.context,
                adUnitId,
                fragment.binding.adContainer,
                fragment.nativeEventListener
            ) ?: return

            fragment.adView = adView
            // Clearing first keeps exactly one ad view in adContainer across repeated loads.
            fragment.binding.adContainer.removeAllViews()
            fragment.binding.adContainer.addView(fragment.adView)
        }
    }

    class HomeBannerAdEventListener(private val fragment: NativeAdHomeBannerFragment) :
        NativeAd.NativeEventListener {

        override fun onImpression(view: View) {}

        override fun onClick(view: View) {}
    }
}
