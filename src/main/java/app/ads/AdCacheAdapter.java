/*
 * Loads interstitial and rewarded ads for an ad unit, using query info that a signals collector
 * stored earlier. The constructor connects a SignalsCollector to this adapter's SignalsStorage.
 * Signals the collector stores land in the same entries map that both load methods read by ad unit
 * id. Each load wraps that query info in an ad object and posts the actual load through
 * Utils.post. When the ad loads, it is put into the inherited loadedAds map under its ad unit id.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;
import com.unity3d.scar.adapter.common.scarad.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarad.ScarAdMetadata;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;
import com.unity3d.scar.adapter.v2000.signals.SignalsCollector;
import com.unity3d.scar.adapter.v2000.signals.SignalsStorage;

public final class AdCacheAdapter extends ScarAdapterBase {
    /**
     * Shared by the collector and both load methods, and keyed by ad unit id.
     */
    public SignalsStorage cache = new SignalsStorage();

    public AdCacheAdapter(IAdsErrorHandler config) {
        super(config);
        // Built here, not at the field, so the collector writes into this adapter's own cache
        // instance rather than a separate one.
        this.collector = new SignalsCollector(this.cache);
    }

    @Override
    public final void loadInterstitial(Context context, ScarAdMetadata request, IScarInterstitialAdListenerWrapper listener) {
        String adUnit = request.adUnitId;
        SignalsStorage adInfoCache = this.cache;
        // Looks up the query info collected for this unit. The ad object is built from whatever
        // this lookup returns.
        QueryInfo adCache = (QueryInfo) adInfoCache.entries.get(adUnit);
        IAdsErrorHandler config = this.config;
        ScarInterstitialAd loader = new ScarInterstitialAd(context, adCache, request, config, listener);
        // The load runs inside Utils.post instead of inline. The caller's listener goes into the
        // ad object's constructor, while the load listener here only records a successful load.
        Utils.post(new Runnable() {
            @Override
            public final void run() {
                loader.load(new IScarLoadListener() {
                    @Override
                    public final void onAdLoaded() {
                        // Keep the loaded ad so it can be shown later for this ad unit
                        AdCacheAdapter.this.loadedAds.put(request.adUnitId, loader);
                    }
                });
            }
        });
    }

    @Override
    public final void loadRewarded(Context context, ScarAdMetadata request, IScarRewardedAdListenerWrapper listener) {
        String adUnit = request.adUnitId;
        SignalsStorage adInfoCache = this.cache;
        // Same lookup and posted-load flow as loadInterstitial, but it builds a rewarded ad
        // object.
        QueryInfo adCache = (QueryInfo) adInfoCache.entries.get(adUnit);
        IAdsErrorHandler config = this.config;
        ScarRewardedAd loader = new ScarRewardedAd(context, adCache, request, config, listener);
        Utils.post(new Runnable() {
            @Override
            public final void run() {
                loader.load(new IScarLoadListener() {
                    @Override
                    public final void onAdLoaded() {
                        // Keep the loaded ad so it can be shown later for this ad unit
                        AdCacheAdapter.this.loadedAds.put(request.adUnitId, loader);
                    }
                });
            }
        });
    }
}
