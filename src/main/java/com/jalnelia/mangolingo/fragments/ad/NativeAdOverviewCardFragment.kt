package com.jalnelia.mangolingo.fragments.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.listener.OverviewCardNativeAdListener
import app.listener.HiltNativeAdOverviewCardFragment
import app.observers.ObserverRouter
import binding.autoCleared
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.NativeAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentNativeAdOverviewCardBinding
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel

class NativeAdOverviewCardFragment : HiltNativeAdOverviewCardFragment() {

    var binding: FragmentNativeAdOverviewCardBinding by autoCleared()
    var adView: View by autoCleared()

    var nativeAd: NativeAd? = null
    var adLoaded = false
    var adListener: OverviewCardNativeAdListener? = null
    var nativeEventListener: NativeAd.NativeEventListener? = null
    /**
     * Scoped to the activity, so other fragments in the same activity share this view model.
     */
    private val viewModel: AdViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Made once per fragment instance; it is added with each view (onCreateView), as onDestroyView removes it.
        adListener = OverviewCardNativeAdListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNativeAdOverviewCardBinding.inflate(inflater)
        // Add the delegate as the listener to receive ad load events.
        AdxNativeAdFactory.addListener(adListener)
        // One check serves both: the native ad's container shows only while the task-result ad is on (ObserverRouter case 5).
        val rewardedAd = viewModel.getRewardedAdLiveData()
        rewardedAd.observe(viewLifecycleOwner, ObserverRouter(this, 5))
        // Observed with viewLifecycleOwner so updates stop when the view, and its auto-cleared
        // binding, are gone.
        rewardedAd.observe(
            viewLifecycleOwner,
            Observer { adLoaded ->
                binding.cardyAdCardContainer.isVisible = !adLoaded
                // Loaded once the switch is on, so the load's answer (no ad: the premium card) comes after the switch's.
                if (adLoaded) AdxNativeAdFactory.loadAd(getString(R.string.native_task_result))
            }
        )
        return binding.root
    }

    override fun onDestroy() {
        adListener = null
        nativeEventListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        AdxNativeAdFactory.removeListener(adListener)
        // Destroyed along with the view, then cleared so it is never touched again.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }
}
