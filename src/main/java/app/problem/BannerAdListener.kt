/*
 * Banner ad callbacks that ignore load and click events and log each load error as a "fail"
 * analytics event carrying its code.
 */
package app.problem

import analytics2.Analytics
import androidx.core.os.bundleOf
import com.adxcorp.ads.BannerAd

class BannerAdListener : BannerAd.BannerListener {
    override fun onAdLoaded() = Unit

    override fun onAdError(code: Int) {
        Analytics.instance.logSuffixedEvent(
            "fail",
            "load_ad_banner_exercise",
            bundleOf("code" to code)
        )
    }

    override fun onAdClicked() = Unit
}
