/*
 * Logs each banner ad load failure to analytics as a "fail"-suffixed exercise-banner event that
 * carries the error code; clicks and successful loads are ignored.
 */
package fragments.topic.outro

import androidx.core.os.bundleOf
import com.adxcorp.ads.BannerAd
import analytics2.Analytics

class BannerErrorListener : BannerAd.BannerListener {
    override fun onAdError(errorCode: Int) {
        Analytics.logSuffixedEvent("fail", "load_ad_banner_exercise",
            bundleOf("code" to errorCode)
        )
    }

    override fun onAdClicked() {

    }

    override fun onAdLoaded() {

    }
}
