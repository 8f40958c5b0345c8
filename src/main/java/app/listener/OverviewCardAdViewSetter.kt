/*
 * Shows a loaded native ad in the overview card fragment when its ad unit matches
 * native_task_result. Any earlier ad is destroyed, and the built view is added to
 * nativeAdCardContainer. OverviewCardNativeAdListener runs it once the fragment is started, and
 * the nested listener's callbacks are empty.
 */
package app.listener

import android.view.View
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.ad.NativeAdOverviewCardFragment

class OverviewCardAdViewSetter(
    private val fragment: NativeAdOverviewCardFragment,
    private val adUnitId: String,
    private val nativeAd: NativeAd
) {

    fun setNativeAdView() {
        // Results for any other ad unit are ignored.
        if (fragment.getString(R.string.native_task_result) == adUnitId) {
            if (fragment.nativeAd != null) {
                fragment.nativeAd?.destroy()
            }
            fragment.nativeAd = nativeAd

            fragment.nativeEventListener = OverviewCardAdEventListener(fragment)
            // A null view ends the method after the new ad is already stored, leaving adView and
            // the container as they were.
            val adView = AdxNativeAdFactory.getNativeAdView(
                fragment.context,
                adUnitId,
                fragment.binding.nativeAdCardContainer,
                fragment.nativeEventListener
            ) ?: return

            fragment.adView = adView
            fragment.binding.nativeAdCardContainer.addView(fragment.adView)
        }
    }

    class OverviewCardAdEventListener(private val fragment: NativeAdOverviewCardFragment) :
        NativeAd.NativeEventListener {
        override fun onImpression(view: View) {/*광고 임프레션이 발생했을 때*/
        }

        override fun onClick(view: View) {
            /*광고 클릭이 발생했을 때*/
        }
    }
}
