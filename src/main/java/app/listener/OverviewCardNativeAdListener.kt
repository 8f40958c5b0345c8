/*
 * Receives native ad load results for the overview card. A success builds the ad view through
 * OverviewCardAdViewSetter once the fragment is started. A failure is logged and, with no retry,
 * swaps the native container for cardyAdCardContainer.
 */
package app.listener

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.fragments.ad.NativeAdOverviewCardFragment

class OverviewCardNativeAdListener(private val fragment: NativeAdOverviewCardFragment) :
    AdxNativeAdFactory.NativeAdListener {

    override fun onSuccess(adUnitId: String?, nativeAd: NativeAd?) {
        // Either null argument ends the callback with nothing shown.
        if (adUnitId == null) return
        if (nativeAd == null) return

        fragment.lifecycleScope.launchWhenStarted {
            OverviewCardAdViewSetter(fragment, adUnitId, nativeAd).setNativeAdView()
        }
    }

    override fun onFailure(error: String?) {
        Analytics.logSuffixedEvent("fail", "load_ad_native_task_result", bundleOf("type" to "overview"))
        // Both flags are set together, so afterwards only cardyAdCardContainer of the two is
        // visible.
        with(fragment.binding) {
            nativeAdCardContainer.isVisible = false
            cardyAdCardContainer.isVisible = true
        }
    }
}
