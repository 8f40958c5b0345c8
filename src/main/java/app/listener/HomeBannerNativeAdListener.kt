/*
 * Receives native ad load results for the home banner. A success hands the ad to
 * HomeBannerAdViewSetter once the fragment is started. A failure is logged and the load is retried
 * until loadAttempts reaches 3, after which the banner is hidden.
 */
package app.listener

import android.view.View
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.ad.NativeAdHomeBannerFragment

class HomeBannerNativeAdListener(private val fragment: NativeAdHomeBannerFragment) :
    AdxNativeAdFactory.NativeAdListener {

    override fun onSuccess(adUnitId: String?, nativeAd: NativeAd?) {
        if (adUnitId == null) return
        if (nativeAd == null) return

        // launchWhenStarted defers the view work until the fragment is at least STARTED, so
        // binding is touched only then.
        fragment.lifecycleScope.launchWhenStarted {
            HomeBannerAdViewSetter(fragment, adUnitId, nativeAd)
                .setNativeAdView()
        }
    }

    override fun onFailure(error: String?) {
        Analytics.logSuffixedEvent("fail", "load_ad_native_welbevel", bundleOf("type" to "banner"))
        // Retry a few times before hiding the banner
        if (fragment.loadAttempts < 3) {
            fragment.loadAttempts++
            AdxNativeAdFactory.loadAd(fragment.getString(R.string.native_welbevel))
        } else {
            fragment.binding.root.visibility = View.GONE
        }
    }
}
