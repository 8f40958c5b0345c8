package com.jalnelia.mangolingo.fragments.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.HiltNativeAdHomeBannerFragment
import app.listener.HomeBannerNativeAdListener
import binding.autoCleared
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentNativeAdHomeBannerBinding

class NativeAdHomeBannerFragment : HiltNativeAdHomeBannerFragment() {

    var adView: View by autoCleared()
    var binding: FragmentNativeAdHomeBannerBinding by autoCleared()

    var nativeAd: NativeAd? = null
    var adListener: HomeBannerNativeAdListener? = null
    var nativeEventListener: NativeAd.NativeEventListener? = null
    var loadAttempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded in onCreate, not onCreateView, so one request is made per fragment instance rather
        // than per view. The listener is added with each view (onCreateView), as onDestroyView removes it.
        adListener = HomeBannerNativeAdListener(this)
        AdxNativeAdFactory.loadAd(getString(R.string.native_welbevel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNativeAdHomeBannerBinding.inflate(inflater)
        // Add the delegate as the listener to receive ad load events.
        AdxNativeAdFactory.addListener(adListener)
        return binding.root
    }

    override fun onDestroy() {
        // The listener was built with this fragment, so dropping it stops it from holding the
        // fragment.
        adListener = null
        nativeEventListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        AdxNativeAdFactory.removeListener(adListener)
        // The ad is destroyed together with its view, then the reference is cleared so it cannot
        // be reused.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }
}
