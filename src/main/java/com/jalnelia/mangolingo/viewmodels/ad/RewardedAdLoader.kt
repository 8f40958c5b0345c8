package com.jalnelia.mangolingo.viewmodels.ad

import android.content.Context
import app.ads2.AdCallback
import app.ads2.RewardedLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Loads rewarded ads by their unit name through the ad SDK and remembers whether the last load
 * brought one, so the screens can tell whether a rewarded ad can unlock anything.
 */
class RewardedAdLoader {
    private var lastLoadFailed = false

    fun isAdAvailable(): Boolean = !lastLoadFailed

    fun load(context: Context, name: String, callback: AdCallback) {
        RewardedAd.load(context, name, AdRequest.Builder().build(), RewardedLoadCallback(object : AdCallback by callback {
            override fun onRewardedLoaded(ad: RewardedAd) {
                lastLoadFailed = false
                callback.onRewardedLoaded(ad)
            }

            override fun onAdError(error: Int) {
                lastLoadFailed = true
                callback.onAdError(error)
            }
        }))
    }
}
